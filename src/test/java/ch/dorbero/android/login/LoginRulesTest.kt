/*
 * Checks the pure login rules without Android: which e-mail addresses and passwords Validator
 * accepts, and how back-end error codes map onto LoginErrorCode cases.
 */
package ch.dorbero.android.login

import account.LoginErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import validation.Validator

class LoginRulesTest {
    @Test
    fun emailNeedsOneAtAndADottedDomainWithoutSpaces() {
        assertTrue(Validator.isValidEmail("a.b@example.ch"))
        // Each rejected value breaks one rule: empty, no at sign, no dot after it, a space, two at
        // signs, or nothing before the at sign.
        listOf("", "anna", "anna@example", "an na@example.ch", "a@b@example.ch", "@example.ch").forEach {
            assertFalse(it, Validator.isValidEmail(it))
        }
    }

    @Test
    fun passwordNeedsEightCharactersWithLettersAndDigits() {
        assertTrue(Validator.isValidPassword("secret12"))
        listOf("secret1", "onlyletters", "12345678", "").forEach { assertFalse(it, Validator.isValidPassword(it)) }
    }

    @Test
    fun eachErrorCodeOfTheBackEndMapsToItsOwnCaseAndAnyOtherToDefault() {
        listOf("BAD_CREDENTIALS", "LOCKED", "NOT_ACTIVATED", "NOT_LOGGED", "NOT_REGISTERED").forEach {
            // The round trip through code() shows that no two back-end codes share a case.
            assertEquals(it, LoginErrorCode.fromCode(it).code())
        }
        assertEquals(LoginErrorCode.DEFAULT, LoginErrorCode.fromCode("VALIDATION"))
        assertEquals(LoginErrorCode.DEFAULT, LoginErrorCode.fromCode(null))
    }
}
