package ir.melrivia.app.ui.screens.onboarding

/**
 * One onboarding slide: its heading, body text and the emoji shown above them.
 */
data class OnboardingPage(
    val title: String,
    val description: String,
    val emoji: String
)
