package ch.dorbero.android.debate.model

/**
 * The debates list may be null, which differs from empty; totalHits is stored separately from its
 * size.
 */
data class DebatesResponse(val debates: List<Debate>?,
                           val totalHits: Int)
