/*
 * Groups eight required String fields into one immutable value; authors and tags are each a single
 * String, not a list.
 */
package ch.dorbero.android.debate.detail.model

data class Tracking(

    val authors: String,
    val editorialFormat: String,
    val id: String,
    val productionType: String,
    val publicationDate: String,
    val source: String,
    val tags: String,
    val title: String,
)
