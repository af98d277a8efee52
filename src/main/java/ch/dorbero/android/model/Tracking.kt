/*
 * Groups article metadata, all as plain strings, such as authors, tags, title and publication
 * date.
 */
package ch.dorbero.android.model

import androidx.annotation.Keep

@Keep
data class Tracking(
    val authors: String,
    val editorialFormat: String,
    val id: String,
    val productionType: String,
    val publicationDate: String,
    val source: String,
    val tags: String,
    val title: String,
    val topicCluster: String
)
