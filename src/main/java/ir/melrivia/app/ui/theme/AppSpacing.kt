/*
 * Gives Compose layouts named dp spacing values. Several names share one size, such as spacing16,
 * compactSpacing16, cardPadding and topBarHorizontalPadding at 16 dp. Each is still its own
 * constant, so changing one leaves the others as they are.
 */
package ir.melrivia.app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Fixed dp sizes held by a singleton.
 */
object AppSpacing {
    val spacing2 = 2.dp
    val spacing4 = 4.dp
    val spacing8 = 8.dp
    val spacing10 = 10.dp
    val spacing12 = 12.dp
    val spacing16 = 16.dp
    val spacing18 = 18.dp
    val spacing20 = 20.dp
    val spacing24 = 24.dp
    private val spacing28 = 28.dp
    val spacing32 = 32.dp
    val spacing40 = 40.dp
    val spacing72 = 72.dp
    val compactSpacing8 = 8.dp
    val compactSpacing12 = 12.dp
    private val compactSpacing16 = 16.dp
    val compactSpacing20 = 20.dp
    private val tightSpacing8 = 8.dp
    private val tightSpacing12 = 12.dp
    val cardPadding = 16.dp
    val itemSpacing = 8.dp
    val topBarHorizontalPadding = 16.dp
    val topBarVerticalPadding = 12.dp
}
