package common

/** A failure the screen shows with [message]. */
class Error<T>(message: String) : ErrorState<T>(message)
