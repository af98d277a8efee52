package screen

typealias ScreenName = screens.ScreenName

typealias TrackingScreen = screens.ScreenName
