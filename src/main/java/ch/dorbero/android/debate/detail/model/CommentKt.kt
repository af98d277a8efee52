/*
 * Flags right-to-left comments by matching the uppercased locale exactly against five codes.
 */
@file:JvmName("CommentKt")

package ch.dorbero.android.debate.detail.model

import java.util.Locale

fun Comment.isRTL() =
    listOf("AR", "AZ", "UR", "HE", "FA").contains(locale.uppercase(Locale.ROOT))
