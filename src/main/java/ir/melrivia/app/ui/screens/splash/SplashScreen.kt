/*
 * Shows a splash screen whose logo, app name and tagline scale up from half size, then picks the
 * first route from stored user state and hands it to onNavigate. A single LaunchedEffect runs the
 * sequence: it animates the remembered Animatable to full size over 1000 ms, waits another 500 ms,
 * then reads UserPreferences. The Column reads scale.value, so each animation frame redraws it at
 * the new size. onNavigate receives one route string per launch of the effect, and the screen does
 * not navigate by itself.
 */
package ir.melrivia.app.ui.screens.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ir.melrivia.app.DrawableIds
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

@Composable
fun SplashScreen(
    userPreferences: UserPreferences,
    onNavigate: (String) -> Unit
) {
    // remember keeps the same Animatable across recompositions; without it, every frame would
    // recreate the value at 0.5 and the animation would restart.
    val scale = remember { Animatable(0.5f) }

    // The constant key means recompositions never restart the effect. If SplashScreen leaves
    // composition early, the coroutine is cancelled and onNavigate is never called.
    LaunchedEffect(key1 = true) {
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(1000)
        )
        // Together with the 1000 ms tween, navigation happens about 1.5 s after the effect starts.
        delay(500)

        val isLoggedIn = userPreferences.isLoggedIn()
        val isSeen = userPreferences.isOnboardingSeen()
        // Login state takes priority over the onboarding flag. For example, not logged in with
        // onboarding seen goes to AuthRoute, and neither flag set goes to OnboardingRoute.
        val nextRoute = when {
            isLoggedIn -> {
                val savedUser = userPreferences.user
                // A logged-in user with a null saved user, or with firstName "" and lastName "  "
                // (both blank), goes to RegisterProfileRoute. A single non-blank name is enough to
                // reach the dashboard.
                if (savedUser != null && (savedUser.firstName.isNotBlank() || savedUser.lastName.isNotBlank())) {
                    Route.DashboardRoute.route
                } else {
                    Route.RegisterProfileRoute.route
                }
            }
            isSeen -> Route.AuthRoute.route
            else -> Route.OnboardingRoute.route
        }
        onNavigate(nextRoute)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(AppColors.backgroundGradientStart, AppColors.backgroundGradientEnd)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Modifier.scale changes only drawing, not the measured size, so the Box centres the
        // Column at its full size during the animation.
        Column(
            modifier = Modifier.scale(scale.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // نمایش لوگو به شکل دایره
            Image(
                painter = painterResource(id = DrawableIds.ic_melrivia_logo),
                contentDescription = "Canal Yar Logo",
                modifier = Modifier
                    .size(110.dp)
                    .clip(CircleShape)
            )

            Spacer(modifier = Modifier.height(AppSpacing.spacing16))

            // نام اپلیکیشن
            Text(
                text = "کانال یار",
                color = AppColors.textPrimary,
                style = AppTypography.defaultTypography.headlineMedium
            )

            Spacer(modifier = Modifier.height(AppSpacing.spacing8))

            // شعار اپلیکیشن
            Text(
                text = "ارسال همزمان پیام به شبکه‌های اجتماعی",
                color = AppColors.textSecondary,
                style = AppTypography.defaultTypography.bodyMedium
            )
        }
    }
}
