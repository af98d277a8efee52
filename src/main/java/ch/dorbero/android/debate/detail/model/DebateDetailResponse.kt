package ch.dorbero.android.debate.detail.model

import ch.dorbero.android.debate.model.Beat
import ch.dorbero.android.model.Author
import ch.dorbero.android.model.Tracking

/**
 * The explicit import makes tracking use ch.dorbero.android.model.Tracking, not this package's
 * Tracking.
 */
data class DebateDetailResponse(
    val authors: List<Author>,
    val canonical: String,
    val commentCount: Int,
    val htmlDetailUrl: String?,
    val beat: Beat,
    val id: String,
    val numberOfLikes: Int,
    val title: String,
    val tracking: Tracking,
)
