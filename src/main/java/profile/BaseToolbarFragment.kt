package profile

/** The same screen base as the other imports name. */
typealias BaseToolbarFragment = base.BaseFragment
