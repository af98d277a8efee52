package ch.dorbero.android.debate.model

/**
 * Holds only a title, so categories with equal titles compare equal.
 */
data class Category(val title: String)
