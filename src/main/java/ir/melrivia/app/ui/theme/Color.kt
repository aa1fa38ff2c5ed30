/*
 * Exposes AppColors entries as top-level properties, and the file-level JvmName makes Java see
 * them on a ThemeColorAliases class. Every getter reads AppColors again on each access, so nothing
 * here is cached. The getters marked @Composable go through AppColors' themed getters. They can
 * only be read during composition, where a change of ThemeLocals.LocalDarkTheme recomposes the
 * reader. The unmarked getters return fixed colours and can be read anywhere.
 */
@file:JvmName("ThemeColorAliases")

package ir.melrivia.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Top-level names some screens import directly; each reads the AppColors value of that name
// (or the nearest one).

val textPrimary: Color @Composable get() = AppColors.textPrimary
val textSecondary: Color @Composable get() = AppColors.textSecondary
val glassBorder: Color @Composable get() = AppColors.glassBorder
val glassSurface: Color @Composable get() = AppColors.glassSurface
val glassSurfaceElevated: Color @Composable get() = AppColors.glassSurfaceElevated
val backgroundBase: Color @Composable get() = AppColors.backgroundBase
val backgroundRaised: Color @Composable get() = AppColors.backgroundRaised
/**
 * These four read fixed Dark or Light constants, so they do not follow the theme.
 */
val backgroundBaseDark: Color get() = AppColors.backgroundBaseDark
val glassSurfaceDark: Color get() = AppColors.glassSurfaceDark
val glassSurfaceLight: Color get() = AppColors.glassSurfaceLight
val glassSurfaceElevatedDark: Color get() = AppColors.glassSurfaceElevatedDark
val blueSky: Color get() = AppColors.blueSky
val blueDeep: Color get() = AppColors.blueDeep
val infoBlue: Color get() = AppColors.infoBlue
val infoBlueDeep: Color get() = AppColors.infoBlueDeep
val successGreen: Color get() = AppColors.successGreen
val errorSoftRed: Color get() = AppColors.errorSoftRed
val statusRed: Color get() = AppColors.errorRed
val overlayDim: Color get() = AppColors.overlayDim
val accentCyan: Color get() = AppColors.accentCyan
/**
 * Returns the theme's slate colour from AppColors, so it needs composition like the themed getters
 * above.
 */
val accentTeal: Color @Composable get() = AppColors.accentTeal
val accentTealDeep: Color get() = AppColors.accentTealDeep
val accentIndigo: Color get() = AppColors.accentIndigo
val mutedPink: Color get() = AppColors.mutedPink
val softPink: Color get() = AppColors.softPink
val lightAmber: Color get() = AppColors.lightAmber
val lilacSoft: Color get() = AppColors.lilacSoft
/**
 * whiteBlue gives skyBlue and vipAccent gives gold; actionAccent and accentBorder both give
 * primaryBlue, as Accent below does.
 */
val whiteBlue: Color get() = AppColors.skyBlue
val vipAccent: Color get() = AppColors.gold
val actionAccent: Color get() = AppColors.primaryBlue
val accentBorder: Color get() = AppColors.primaryBlue

// Capitalised spellings (JvmName avoids the clash with the lower-case getters above).
val TextPrimary: Color @Composable @JvmName("getTextPrimaryCaps") get() = AppColors.textPrimary
val TextSecondary: Color @Composable @JvmName("getTextSecondaryCaps") get() = AppColors.textSecondary
val GlassBorder: Color @Composable @JvmName("getGlassBorderCaps") get() = AppColors.glassBorder
val GlassSurfaceElevated: Color @Composable @JvmName("getGlassSurfaceElevatedCaps") get() = AppColors.glassSurfaceElevated
val ErrorRed: Color @JvmName("getErrorRedCaps") get() = AppColors.errorRed
val AccentTeal: Color @JvmName("getAccentTealCaps") @Composable get() = AppColors.accentTeal
val PrimaryTeal: Color get() = AppColors.primaryTeal
val Accent: Color get() = AppColors.primaryBlue
val CursorColor: Color get() = AppColors.accentCyan
/**
 * Fixed to the dark glass surface, so it stays dark under the light theme too.
 */
val SearchBarBackground: Color get() = AppColors.glassSurfaceDark
