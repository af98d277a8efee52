package ch.dorbero.android.base

/** The same screen base as the other imports name. */
typealias BaseFragment = ui.BaseFragment
