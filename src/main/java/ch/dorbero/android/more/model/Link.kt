/*
 * A NavigationItem with a mutable title and the URL of an HTML detail page.
 */
package ch.dorbero.android.more.model

data class Link (
        val htmlDetailUrl: String,
        override var title: String
) : NavigationItem()
