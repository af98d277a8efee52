/*
 * Pairs a translation string with its id, locale and translationType, all non-null.
 */
package ch.dorbero.android.debate.detail.model

data class Translation (

	val id : String,
	val locale : String,
	val translation : String,
	val translationType : String
)
