/*
 * Carries a token's subject plus issued-at and expiry times.
 */
package ch.dorbero.android.model

import androidx.annotation.Keep

@Keep
data class JwtModel(
    val sub: String,
    val iat: Long,
    val exp: Long
)
