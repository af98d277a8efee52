/*
 * Pairs a terms-of-use title with the URL of its HTML detail page.
 */
package ch.dorbero.android.more.model

data class TermsOfUse (
    val htmlDetailUrl: String,
    val title: String
)
