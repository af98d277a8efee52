package ch.dorbero.android.splash.interfaces

/** What the splash asks of the activity that hosts it. */
interface SplashNavigator {
    /** Follows the navigation action [actionId]. */
    fun navigate(actionId: Int)

    /** Opens the debate of the question [questionId]. */
    fun openQuestion(questionId: String)

    /** Goes back from the screen being shown. */
    fun cancel()
}
