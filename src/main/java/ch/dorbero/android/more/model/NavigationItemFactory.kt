/*
 * Assembles the More screen's entries in a fixed order: in-app destinations with localized titles
 * come first, then the response's links in the order they arrived, then the two legal pages with
 * the titles the back end gave.
 */
package ch.dorbero.android.more.model

import android.content.Context
import ch.dorbero.android.R
import com.lokalise.sdk.LokaliseResources
import navigation.Destination

/** An entry of the More screen that opens one of the app's own screens. */
data class DestinationItem(val destination: Destination, override val title: String) : NavigationItem()

/** Builds the More screen's entries for a segment from the links the back end sent for it. */
object NavigationItemFactory {
    /** The segments the videos are offered in. */
    private val VIDEO_SEGMENTS = setOf("ger", "fre", "ita")

    /**
     * The briefing archive, the videos where the segment has them, then the links, the terms of use
     * and the data protection page.
     */
    fun createNavigationItemList(context: Context, segment: String, response: NavigationLinkResponse): List<NavigationItem> {
        val resources = LokaliseResources(context)
        val items = mutableListOf<NavigationItem>(
            DestinationItem(Destination.PREVIOUS_BRIEFING_OVERVIEW, resources.getString(R.string.more_previousBriefings))
        )
        // The match is exact and case-sensitive: "ger" adds the video entry, while "GER" or any
        // segment outside the set does not.
        if (segment in VIDEO_SEGMENTS) {
            items += DestinationItem(Destination.VIDEOS_OVERVIEW, resources.getString(R.string.more_playSuisseVideos))
        }
        items += response.links
        // Terms of use and data protection always close the list, in this order, even when
        // response.links is empty.
        items += Link(response.termsOfUse.htmlDetailUrl, response.termsOfUse.title)
        items += Link(response.dataProtection.htmlDetailUrl, response.dataProtection.title)
        return items
    }
}
