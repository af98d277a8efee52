package screen

typealias ScreenName = q4.Screen

typealias TrackingScreen = q4.Screen
