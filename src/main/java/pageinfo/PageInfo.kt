package pageinfo

/** A page view: the destination shown, its tracked name and the user's segment. */
data class PageInfo(val destinationId: Int, val name: String, val segment: String)
