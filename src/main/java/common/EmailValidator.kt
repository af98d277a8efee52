/*
 * An address counts only if it is well formed and its domain, taken after the last @ and
 * lowercased, is in the list; subdomains don't match.
 */
package common

import android.util.Patterns

/** Tells the addresses of the editorial team, whose users may moderate, from all others. */
object EmailValidator {
    private val MODERATION_DOMAINS = listOf("dorbero.ch")

    fun isModerationEmail(email: String): Boolean =
        ValidationUtils.isValidEmail(email) && email.substringAfterLast('@').lowercase() in MODERATION_DOMAINS
}
