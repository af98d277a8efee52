package screens

typealias ScreenName = q4.Screen
