/*
 * The results a registration step can have: idle, loading and success with data, plus the empty,
 * failure and social-registration results declared beside the class.
 */
package common

/** The outcome of a sign-up step, as the registration screen shows it. */
abstract class RegistrationResult<T> {
    class Idle<T> : RegistrationResult<T>()

    class Loading<T> : RegistrationResult<T>()

    data class Success<T>(val data: T) : RegistrationResult<T>()
}

/** The back end accepted the step and sent nothing back. */
class RegistrationEmpty<T> : RegistrationResult<T>()

/** The step failed: [message] is shown to the user. */
class RegistrationFailure<T>(val message: String) : RegistrationResult<T>()

/** The social account is not registered yet: [data] is what the back end knows of it (it always sends it with this code). */
class NeedsSocialRegistration<T : Any>(data: T?) : RegistrationResult<T>() {
    /**
     * requireNotNull throws IllegalArgumentException when no data came, so an existing instance
     * always has data.
     */
    val data: T = requireNotNull(data) { "no account data with NOT_REGISTERED" }
}
