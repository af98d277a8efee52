/*
 * Pairs a data-protection title with the URL of its HTML detail page.
 */
package ch.dorbero.android.more.model

data class DataProtection (
    val htmlDetailUrl: String,
    val title: String
)
