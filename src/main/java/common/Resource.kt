/*
 * Screens tell these states apart by type. A Resource is idle, loading, success with data, or a
 * ResourceError. Every error kind below extends ResourceError through ErrorState, so one check on
 * ResourceError catches them all. A ResourceError's data defaults to null, and the ErrorState
 * kinds never set it.
 */
package common

/**
 * What a screen shows for a piece of state. Every [Resource] is a UiState; a count is the one state
 * that is not tied to a loaded value.
 */
abstract class UiState {
    data class Count(val count: Int) : Resource<Int>()
}

/** The state of a value loaded for a screen. */
abstract class Resource<T> : UiState() {
    class Idle<T> : Resource<T>()

    class Loading<T> : Resource<T>()

    data class Success<T>(val data: T) : Resource<T>()
}

/** A failed load: [message] names the error (for a login, its error code), [data] the body sent with it. */
open class ResourceError<T>(val message: String, val data: T? = null) : Resource<T>()

/** An error whose message is shown to the user as it is. */
open class ErrorState<T>(message: String) : ResourceError<T>(message)

/** The request did not reach the back end. */
class NetworkErrorState<T>(message: String) : ErrorState<T>(message)

/** The input was refused before any request was made. */
class ValidationErrorState<T>(message: String) : ErrorState<T>(message)

/** The action needs a logged-in user. */
class LoginRequiredState<T>(message: String) : ErrorState<T>(message)
