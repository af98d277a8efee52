/*
 * Loads the user's questions and comments together and publishes them as one Resource list. A new
 * load cancels the one still running.
 */
package ch.dorbero.android.profile.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity
import common.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import repository.SettingsRepository
import state.resourceStateFlow
import user.UserRepository

/** The logged-in user's questions and comments, questions first. */
class UserMessagesViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
) : BaseViewModel(application, settingsRepository) {

    var mainActivity: MainActivity?
        get() = navigator as? MainActivity
        set(value) {
            navigator = value
        }

    private val _messagesFlow: MutableStateFlow<Resource<List<Any>>> = resourceStateFlow()
    val messagesFlow: StateFlow<Resource<List<Any>>> = _messagesFlow

    private var loading: Job? = null

    /** Loads both lists again; a load still running is given up. */
    fun loadUserMessages() {
        loading?.cancel()
        loading = viewModelScope.launch {
            _messagesFlow.value = Resource.Loading()
            // Both requests start before either is awaited, so they run at the same time and the
            // load takes about as long as the slower one.
            val questions = async { userRepository.questions() }
            val comments = async { userRepository.comments() }
            val questionsResult = questions.await()
            val commentsResult = comments.await()
            // A failed questions request wins: if both fail, the questions error is what the
            // screen gets. On success the questions come first, e.g. 2 questions and 3 comments
            // give a list of 5 with the questions at 0 and 1.
            _messagesFlow.value = when {
                questionsResult !is ApiResult.Success -> @Suppress("UNCHECKED_CAST") (questionsResult.toResource(application) as Resource<List<Any>>)
                commentsResult !is ApiResult.Success -> @Suppress("UNCHECKED_CAST") (commentsResult.toResource(application) as Resource<List<Any>>)
                else -> Resource.Success(questionsResult.value.toList() + commentsResult.value.toList())
            }
        }
    }
}
