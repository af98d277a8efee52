/*
 * Enumerates the screens analytics can name; the notification settings screen is the only one.
 */
package ch.dorbero.android.analytics

enum class AnalyticsScreen { NOTIFICATION_SETTINGS }
