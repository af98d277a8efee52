package q4

typealias Screen = screens.ScreenName
