/*
 * Wraps a response carrying one nullable token string.
 */
package ch.dorbero.android.moderation.models

data class ModerationResponse(val jwt : String?)
