package navigation

/** A screen reached through the More tab: one of the tracked screens. */
typealias Destination = q4.Screen
