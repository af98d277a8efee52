/*
 * Drives the user messages screen from the view model's messagesFlow: one observer draws the list,
 * the progress and the empty view, and the other turns errors into the empty view and a snackbar.
 * A collect suspends for as long as its flow runs, so each observer needs its own coroutine.
 */
package profile

import adapters.MessagesAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.R
import ch.dorbero.android.profile.fragments.UserMessagesFragment
import ch.dorbero.android.profile.fragments.setEmptyVisible
import ch.dorbero.android.profile.fragments.setLoading
import ch.dorbero.android.profile.model.UserCommentsResponseItem
import ch.dorbero.android.profile.model.UserQuestionsResponseItem
import common.NetworkErrorState
import common.Resource
import common.ResourceError
import extensions.showSnackbar

/** Shows the messages, the progress while they load and the empty view when there are none. */
suspend fun UserMessagesFragment.observeMessages() {
    getViewModel().messagesFlow.collect { state ->
        setLoading(state is Resource.Loading)
        // Any state other than Success gives an empty list, so loading and errors also clear the
        // adapter.
        val messages = (state as? Resource.Success)?.data.orEmpty()
        setEmptyVisible(state is Resource.Success && messages.isEmpty())
        (view?.findViewById<RecyclerView>(R.id.user_messages_list)?.adapter as? MessagesAdapter)?.submit(messages)
    }
}

suspend fun UserMessagesFragment.observeErrors() {
    getViewModel().messagesFlow.collect { state ->
        if (state is ResourceError) {
            setEmptyVisible(true)
            // A network error shows its snackbar even with a blank message, while other errors
            // show one only when the message has text.
            if (state is NetworkErrorState || state.message.isNotBlank()) showSnackbar(body = state.message)
        }
    }
}

/** A tapped question or comment opens its debate. */
class MessageClickHandler(private val fragment: UserMessagesFragment) {
    fun onClick(message: Any) {
        // Any other message type, or a null id, returns before the activity is touched.
        val debateId = when (message) {
            is UserQuestionsResponseItem -> message.debateId
            is UserCommentsResponseItem -> message.targetId
            else -> null
        } ?: return
        fragment.getViewModel().mainActivity?.openQuestion(debateId)
    }
}
