/*
 * Ties each comment sort direction to the lowercase string sent for it.
 */
package ch.dorbero.android.debate.detail.model

/** The order comments are loaded in, by date: the value is the back end's. */
enum class Order(val value: String) {
    DESC("desc"),
    ASC("asc"),
}
