/*
 * Passes a copy of the selection to the sheet's callback when one is set, then dismisses the
 * sheet.
 */
package confirm

import android.view.View
import ch.dorbero.android.debate.fragments.CategoryBottomSheetFragment
import ch.dorbero.android.debate.model.Beat

/** Apply: hands the selected beats to the sheet's listener and closes the sheet. */
class ApplySelectionListener(private val fragment: CategoryBottomSheetFragment, private val selection: List<Beat>) : View.OnClickListener {
    override fun onClick(view: View) {
        // The copy keeps later changes to the selection list away from what the callback received.
        fragment.onSelectionChanged?.invoke(selection.toList())
        fragment.dismiss()
    }
}
