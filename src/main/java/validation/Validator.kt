/*
 * Both patterns must match the whole input; the password's lookaheads require a letter and a
 * digit, so abcdefg1 passes and abcdefgh fails.
 */
package validation

/** The rules of the registration form's fields. */
object Validator {
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    private val PASSWORD = Regex("(?=.*[A-Za-z])(?=.*\\d).{8,}")

    /** An address with one @ and a dot in its domain. */
    fun isValidEmail(email: String): Boolean = EMAIL.matches(email)

    /** At least 8 characters, letters and digits among them. */
    fun isValidPassword(password: String): Boolean = PASSWORD.matches(password)
}
