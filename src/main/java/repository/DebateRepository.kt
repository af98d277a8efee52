/*
 * Wraps DebateApi calls for debates, beats, a single debate and its comments in ApiResult, and
 * unwraps the list responses with map. Likes go to LikedCommentDao before the back end. The reply
 * target lives under keys in the settings preferences, and a pending copy is kept across a login
 * and read back as an Author parsed by gson. loginState watches the same preferences for the auth
 * token key.
 */
package repository

import ch.dorbero.android.database.LikedCommentDao
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import ch.dorbero.android.debate.detail.model.Comment
import ch.dorbero.android.debate.detail.model.CommentsResponse
import ch.dorbero.android.debate.detail.model.DebateDetailResponse
import ch.dorbero.android.debate.detail.model.LikedComment
import ch.dorbero.android.debate.detail.model.LikedCommentsResponse
import ch.dorbero.android.debate.model.Beat
import ch.dorbero.android.debate.model.BeatsResponse
import ch.dorbero.android.debate.model.DebatesResponse
import ch.dorbero.android.model.Author
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import network.ApiResult
import network.DebateApi
import network.apiCall
import util.UriTypeAdapter

/**
 * The debates, their beats and comments from the back end; the liked comments in the app's
 * database; and the comment being replied to, kept in the preferences.
 */
class DebateRepository(
    private val api: DebateApi,
    val likedCommentsDao: LikedCommentDao,
    private val settingsRepository: SettingsRepository,
) {
    /**
     * These are the same preferences that SettingsRepository keeps the auth token in, which is
     * what lets loginState hear its changes.
     */
    val preferences: SharedPreferences get() = settingsRepository.preferences
    /**
     * The author under authorKey is stored as JSON, since its pending copy is parsed by gson.
     */
    val authorKey = "reply_author"
    val replyToKey = "reply_to_id"

    suspend fun getDebates(segment: String, limit: Int, page: Int, beats: String?, query: String, sort: String): ApiResult<DebatesResponse> =
        apiCall(DebatesResponse::class.java) { api.debates(segment, limit, page, beats, query, sort) }

    suspend fun getBeats(segment: String): ApiResult<List<Beat>> =
        apiCall(BeatsResponse::class.java) { api.beats(segment) }.map { it.beats }

    suspend fun getDebate(id: String): ApiResult<DebateDetailResponse> =
        apiCall(DebateDetailResponse::class.java) { api.debate(id) }

    suspend fun getComments(debateId: String, order: String): ApiResult<List<Comment>> =
        apiCall(CommentsResponse::class.java) { api.comments(debateId, order) }.map { it.comments }

    /** Likes or unlikes the comment: in the app's database, then on the back end. */
    suspend fun toggleLike(commentId: String): ApiResult<LikedCommentsResponse> {
        // liked is the state before the toggle: a liked comment has its row deleted and is then
        // unliked on the back end, while an unliked one is inserted and then liked. The database
        // part runs on the IO dispatcher.
        val liked = withContext(Dispatchers.IO) {
            likedCommentsDao.isLiked(commentId).also { liked ->
                if (liked) likedCommentsDao.delete(LikedComment(commentId)) else likedCommentsDao.insert(LikedComment(commentId))
            }
        }
        return apiCall(LikedCommentsResponse::class.java) { if (liked) api.unlike(commentId) else api.like(commentId) }
    }

    fun isLoggedIn() = settingsRepository.authToken() != null

    fun loginState(): Flow<Boolean> = callbackFlow {
        // Only changes to the auth token key count, and trySend is used because the listener
        // cannot suspend.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == SettingsRepository.AUTH_TOKEN) trySend(isLoggedIn())
        }
        // The current state goes first, so a collector gets a value at once and not only after a
        // change.
        send(isLoggedIn())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The listener stays registered until the collector stops. distinctUntilChanged then drops
        // repeats, such as one token being replaced by another.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** Forgets the comment being replied to. */
    fun clear() = preferences.edit { remove(authorKey); remove(replyToKey) }

    /** Keeps the reply target while the user logs in, to restore it afterwards. */
    fun savePendingReply() = preferences.edit {
        // A missing reply target is written as null, which removes the pending key.
        putString(PENDING_AUTHOR, preferences.getString(authorKey, null))
        putString(PENDING_REPLY_TO, preferences.getString(replyToKey, null))
    }

    /** The reply target kept while the user logged in: its author and the comment's id. */
    fun pendingReply(): Pair<Author, String>? {
        val author = preferences.getString(PENDING_AUTHOR, null) ?: return null
        // Both keys are needed; if either one is missing, the result is null.
        val replyTo = preferences.getString(PENDING_REPLY_TO, null) ?: return null
        return gson.fromJson(author, Author::class.java) to replyTo
    }

    fun clearPendingReply() = preferences.edit { remove(PENDING_AUTHOR); remove(PENDING_REPLY_TO) }

    /**
     * Uri values in the stored author JSON are read through UriTypeAdapter.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Uri::class.java, UriTypeAdapter()).create()

    companion object {
        private const val PENDING_AUTHOR = "pending_reply_author"
        private const val PENDING_REPLY_TO = "pending_reply_to_id"
    }
}

/** The value of a success mapped by [transform]; any other result as it is. */
@Suppress("UNCHECKED_CAST")
fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> =
    if (this is ApiResult.Success) ApiResult.Success(transform(value)) else this as ApiResult<R>
