package ch.dorbero.android.debate.model

/**
 * Wraps a non-null list of beats, which may still be empty.
 */
data class BeatsResponse(val beats: List<Beat>)
