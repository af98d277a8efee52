/*
 * Carries the back end's per-field messages. A field's message is fields[field.key], for example
 * fields["passwordRepeat"] for PASSWORD_MISMATCH; a key absent from the map gives null.
 */
package auth

import common.RegistrationResult

/** The back end refused a registration for its fields: the message of each refused field, by the field's key. */
class RegistrationError<T>(val fields: Map<String, String>) : RegistrationResult<T>() {

    /** The form's fields, by the key the back end names them with. */
    enum class Field(val key: String) {
        USERNAME("username"),
        EMAIL("emailAddress"),
        INVALID_PASSWORD("password"),
        PASSWORD_MISMATCH("passwordRepeat"),
        COUNTRYCODE("countryCode"),
    }
}
