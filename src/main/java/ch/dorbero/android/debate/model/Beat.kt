/*
 * Pairs a beat's id with its label; equality and copying compare both fields by value.
 */
package ch.dorbero.android.debate.model

data class Beat(val id: String,
                val label: String)
