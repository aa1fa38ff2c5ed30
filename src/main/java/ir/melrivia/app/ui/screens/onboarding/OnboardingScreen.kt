/*
 * Renders a swipeable intro with a skip button at the top, the pager in the middle, and page dots
 * plus a next/start button at the bottom. All three read pagerState.currentPage, so swiping and
 * tapping always agree on the current page. The screen has two exits, the skip button and the
 * bottom button on the last page. Both set the onboarding flag on UserPreferences before calling
 * onNavigate with the same route. Page advancing is a suspend animation, so it runs in a coroutine
 * scope owned by this composition.
 */
package ir.melrivia.app.ui.screens.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.components.GradientButton
import ir.melrivia.app.ui.navigation.Route
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography
import kotlinx.coroutines.launch

/**
 * Paged onboarding screen presenting the app's features. Skipping or finishing
 * marks onboarding as seen and navigates to the auth route.
 */
@Composable
fun OnboardingScreen(
    userPreferences: UserPreferences,
    onNavigate: (String) -> Unit
) {
    // The order of this list is the page order. Its size drives the pager's page count, the number
    // of dots and the last-page check, so adding or removing an entry needs no other change here.
    val slides = listOf(
        OnboardingPage(
            "ارسال همزمان به ۵ پیام‌رسان",
            "با یک بار نوشتن، پست خود را همزمان به تلگرام، ایتا، بله، روبیکا و سروش ارسال کنید.",
            "📡"
        ),
        OnboardingPage(
            "زمان‌بندی هوشمند پست‌ها",
            "محتوای خود را برای روزها و ساعات آینده تنظیم کنید تا خودکار منتشر شوند.",
            "⏰"
        ),
        OnboardingPage(
            "دستیار هوشمند تولید محتوا",
            "با کمک هوش مصنوعی متن‌های جذاب، هشتگ‌های پرکاربرد و خلاصه‌سازی محتوا بسازید.",
            "🤖"
        )
    )

    // The page count is supplied as a lambda that reads slides.size, so with three entries the
    // valid page indices are 0 to 2.
    val pagerState = rememberPagerState(pageCount = { slides.size })
    // animateScrollToPage is a suspend function and onClick is not, so the click launches it in
    // this scope. The scope is cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()

    // Fall back to fixed padding when the system bar insets are small
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The fallback is larger than the threshold. A reported inset of 0dp or 23dp becomes 32dp,
    // while 24dp stays 24dp and 40dp stays 40dp.
    val verifiedTop = if (topInset < 24.dp) 32.dp else topInset
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Same rule for the navigation bar. An inset of 0dp or 15dp becomes 20dp, while 16dp and
    // anything larger is used as is.
    val verifiedBottom = if (bottomInset < 16.dp) 20.dp else bottomInset

    // The inset padding is applied first and spacing24 is added inside it, so the content sits
    // verifiedTop plus spacing24 from the top edge. The pager's weight(1f) takes all height left
    // over by the skip row and the bottom section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundBase)
            .padding(top = verifiedTop, bottom = verifiedBottom)
            .padding(AppSpacing.spacing24),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ─── Skip Button Row ───
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Both gradient stops use the same colour, so this button shows a flat fill. Its width
            // is fixed at 90dp.
            GradientButton(
                text = "رد شدن",
                onClick = {
                    userPreferences.onboardingSeen = true
                    onNavigate(Route.AuthRoute.route)
                },
                modifier = Modifier.width(90.dp),
                gradientColors = listOf(AppColors.glassSurfaceElevated, AppColors.glassSurfaceElevated)
            )
        }

        // ─── Slide Pager ───
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppSpacing.spacing32),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Emoji illustration of the slide
                Text(
                    text = slides[page].emoji,
                    style = AppTypography.defaultTypography.displayLarge.copy(fontSize = 80.sp)
                )

                Spacer(modifier = Modifier.height(AppSpacing.spacing20))

                Text(
                    text = slides[page].title,
                    color = AppColors.textPrimary,
                    style = AppTypography.defaultTypography.headlineMedium
                )

                Spacer(modifier = Modifier.height(AppSpacing.compactSpacing8))

                Text(
                    text = slides[page].description,
                    color = AppColors.textSecondary,
                    style = AppTypography.defaultTypography.bodyLarge
                )
            }
        }

        // ─── Indicators & Action ───
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pager dots
            Row(
                modifier = Modifier.padding(bottom = AppSpacing.spacing24),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.compactSpacing12),
                verticalAlignment = Alignment.Top
            ) {
                // One dot is drawn per slide. The dot whose index equals currentPage is drawn at
                // 12dp in the accent colour, and every other dot at 8dp in the disabled colour.
                // For example, on page 1 of 3 only the middle dot is enlarged.
                repeat(slides.size) { index ->
                    val active = pagerState.currentPage == index
                    Box(
                        modifier = Modifier
                            .size(if (active) 12.dp else 8.dp)
                            .clip(CircleShape)
                            .background(if (active) AppColors.blueSky else AppColors.textDisabled)
                    )
                }
            }

            // CTA Button
            GradientButton(
                text = if (pagerState.currentPage == slides.size - 1) "شروع کنید 🚀" else "بعدی ➔",
                onClick = {
                    if (pagerState.currentPage < slides.size - 1) {
                        // currentPage is read when the click happens. On page 0 this scrolls to
                        // page 1. The guard above keeps the target at or below the last index.
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    } else {
                        // On the last page the button finishes onboarding exactly as the skip
                        // button does: the flag is written first, then navigation happens.
                        userPreferences.onboardingSeen = true
                        onNavigate(Route.AuthRoute.route)
                    }
                }
            )
        }
    }
}
