/*
 * Base of every More screen entry; each subclass supplies its displayed title.
 */
package ch.dorbero.android.more.model

/**
 * An entry of the More screen's navigation list, shown by its title.
 */
abstract class NavigationItem {
    abstract val title: String
}
