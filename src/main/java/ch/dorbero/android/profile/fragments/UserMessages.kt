package ch.dorbero.android.profile.fragments

/** Asks for the user's messages as the screen opens. */
internal fun UserMessagesFragment.loadMessages() = getViewModel().loadUserMessages()
