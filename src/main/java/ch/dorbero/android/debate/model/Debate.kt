/*
 * Bundles one debate's text, authors, links, counts and tracking data into one immutable value
 * compared field by field.
 */
package ch.dorbero.android.debate.model

import ch.dorbero.android.model.Author
import ch.dorbero.android.model.Tracking

/**
 * Every property is non-null, so all nine values must be given.
 */
data class Debate(val authors: List<Author>,
                  val canonical: String,
                  val commentCount: Int,
                  val htmlDetailUrl: String,
                  val id: String,
                  val numberOfLikes: Int,
                  val text: String,
                  val title: String,
                  val tracking: Tracking)
