package listeners

import android.view.View
import ch.dorbero.android.profile.fragments.UpdatePasswordFragment
import profile.submitPassword

/** Sends the form of the screen it belongs to. */
class SubmitClickListener(private val fragment: UpdatePasswordFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.submitPassword()
}
