package errors

/** The login error codes, under the name the profile screens use. */
typealias LoginError = account.LoginErrorCode
