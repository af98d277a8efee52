package h3

typealias BaseFragment = ui.BaseFragment
