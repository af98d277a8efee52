/*
 * Only dismisses the sheet; the selection callback is not called.
 */
package dismiss

import android.view.View
import ch.dorbero.android.debate.fragments.CategoryBottomSheetFragment

/** Close: the sheet closes and the selection stays as it was. */
class DismissSheetListener(private val fragment: CategoryBottomSheetFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.dismiss()
}
