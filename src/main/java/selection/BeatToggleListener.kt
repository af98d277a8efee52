/*
 * Flips a beat's toggle button and keeps the shared selection list in step with the button's
 * selected state, adding the beat when it becomes selected and removing it when it does not.
 */
package selection

import android.view.View
import android.widget.Button
import ch.dorbero.android.debate.fragments.CategoryBottomSheetFragment
import ch.dorbero.android.debate.model.Beat

/** A beat's toggle in the categories sheet: selects or unselects its beat in [selection]. */
class BeatToggleListener(private val fragment: CategoryBottomSheetFragment, private val selection: MutableList<Beat>) : View.OnClickListener {
    override fun onClick(view: View) {
        // The beat is found by the button's text among the sheet's beats; a text matching no label
        // throws, and a view that is not a Button fails the cast.
        val beat = fragment.beats.first { it.label == (view as Button).text.toString() }
        view.isSelected = !view.isSelected
        if (view.isSelected) selection.add(beat) else selection.remove(beat)
    }
}
