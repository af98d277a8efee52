/*
 * Ordinals follow declaration order: BRIEFING 0, ONBOARDING 1, ONBOARDING_PUSH 2.
 */
package common

/** The screen the app opens after the splash; the splash maps these by ordinal. */
enum class NextAction {
    BRIEFING,
    ONBOARDING,
    ONBOARDING_PUSH,
}
