/*
 * Loads a debate and its comments into state flows that the screen observes, each going from
 * Loading to the repository result wrapped as a Resource. Reply state is a triple: whether the
 * reply targets a comment, the author replied to, and whether it targets the debate.
 * updateReplyState also saves that author as JSON, plus the reply target, in the repository
 * preferences. Liked comments come from the repository's DAO. openComposer resets the submit
 * result before asking the navigator for the composer, and the navigator must be a DebateNavigator
 * or the cast throws.
 */
package ch.dorbero.android.debate.detail.viewmodel

import analytics.TrackingEvent
import analytics.TrackingHelper
import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.debate.detail.model.Comment
import ch.dorbero.android.debate.detail.model.CommentResponse
import ch.dorbero.android.debate.detail.model.DebateDetailResponse
import ch.dorbero.android.debate.detail.model.LikedComment
import ch.dorbero.android.debate.detail.model.Order
import ch.dorbero.android.debate.interfaces.DebateNavigator
import ch.dorbero.android.model.Author
import com.google.gson.GsonBuilder
import common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import repository.DebateRepository
import screens.ScreenName
import repository.SettingsRepository
import tracking.Tracker
import util.UriTypeAdapter

class DebateDetailViewModel(
    private val application: Application,
    val repository: DebateRepository,
    settingsRepository: SettingsRepository,
    val userTracker: Tracker
) : BaseViewModel(application, settingsRepository) {

    val debateState = MutableStateFlow<Resource<DebateDetailResponse>?>(null)
    val debateFlow: StateFlow<Resource<DebateDetailResponse>?> = debateState

    val commentsState = MutableStateFlow<Resource<List<Comment>>?>(null)
    val commentsFlow: StateFlow<Resource<List<Comment>>?> = commentsState

    private val commentPostEvents = MutableSharedFlow<Resource<Boolean>>()
    val pendingCommentResult: SharedFlow<Resource<Boolean>> = commentPostEvents

    private val commentResultState = MutableStateFlow<Resource<CommentResponse>?>(null)
    val submitCommentResult: StateFlow<Resource<CommentResponse>?> = commentResultState

    /**
     * Shared eagerly in viewModelScope, so the list is kept current from creation on; it holds an
     * empty list until the DAO first emits.
     */
    var likesState: StateFlow<List<LikedComment>> = repository.likedCommentsDao.getLikedComments().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The start value means no comment reply and no author, with the debate as target.
     */
    val replyState = MutableStateFlow(Triple(false, null as Author?, true))

    /** Whether the user is logged in, again after every log in or out. */
    val loginState = repository.loginState()

    var order = MutableStateFlow(Order.DESC)
    var debate: DebateDetailResponse? = null
    var targetId: String? = null

    fun updateReplyState(
        isReplyToComment: Boolean,
        replyToId: String? = null,
        author: Author? = null,
        isDebate: Boolean = true
    ) {
        // Clears only when the reply is neither to a comment nor to the debate;
        // clearMentionedUsers keeps the default isDebate = true, so it never reaches this call.
        if (!isReplyToComment && !isDebate) repository.clear()
        author?.let {
            // Both author and replyToId must be non-null for anything to be saved; if either is
            // missing, the stored values stay as they were.
            replyToId?.let { replyTo ->
                // Stores the author being replied to together with the target id
                val gson = GsonBuilder()
                    .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
                    .create()
                // Each apply is its own edit and is written to disk in the background.
                repository.preferences.edit().putString(repository.authorKey, gson.toJson(author)).apply()
                repository.preferences.edit().putString(repository.replyToKey, replyTo).apply()
            }
        }
        replyState.value = Triple(isReplyToComment, author, isDebate)
    }

    fun openComposer() {
        TrackingHelper.track(TrackingEvent.Discussion(), ScreenName.DISCUSSION_DETAIL, currentLocale())
        // Set to Idle so observers of the new composer do not react to the result of an earlier
        // submission.
        commentResultState.value = Resource.Idle()
        (navigator as DebateNavigator).openComposer()
    }

    fun getCommentsList(target: String, order: Order) =
        viewModelScope.launch {
            // Loading is published first so observers can show progress before the request
            // returns.
            commentsState.value = Resource.Loading()
            commentsState.value = repository.getComments(target, order.value).toResource(application)
        }

    fun getDebateAndComments(debateId: String) =
        viewModelScope.launch {
            // loadDebate starts its own coroutine and returns at once, so the comment request
            // starts without waiting and both loads run side by side.
            loadDebate(debateId)
            getCommentsList(debateId, order.value)
        }

    private fun loadDebate(debateId: String) =
        viewModelScope.launch {
            debateState.value = Resource.Loading()
            debateState.value = repository.getDebate(debateId).toResource(application)
            // Only a Success result fills debate; any other result sets it back to null.
            debate = (debateState.value as? Resource.Success)?.data
        }

    fun isLoggedIn() = repository.isLoggedIn()

    /** Forgets the user mentioned: what is written next is no reply. */
    fun clearMentionedUsers() = updateReplyState(false)
}
