package ir.melrivia.app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Palette of Compose colors packed into a long. The themed getters take a Composer and must run
 * during composition, because they read ThemeLocals.getLocalDarkTheme() to pick the Dark or Light
 * field. The plain getters return one fixed value and work anywhere. Several fields share one
 * value but are separate constants, so editing one never changes the others.
 */
public abstract class AppColors {
    private static final long backgroundBaseDark = ColorKt.Color(4278519824L);
    private static final long backgroundRaisedDark = ColorKt.Color(4278849308L);
    private static final long glassSurfaceDark = ColorKt.Color(3423343140L);
    private static final long glassSurfaceElevatedDark = ColorKt.Color(3725991736L);
    /**
     * This literal fits in an int, so it needs no L suffix. A literal above Integer.MAX_VALUE
     * needs the suffix or the file will not compile.
     */
    private static final long glassBorderDark = ColorKt.Color(654311423);
    /**
     * Same value as glassSurfaceElevatedLight.
     */
    private static final long textPrimaryDark = ColorKt.Color(4294047225L);
    private static final long textSecondaryDark = ColorKt.Color(4287931320L);
    /**
     * Same value as textSecondaryDark, so in dark theme muted and secondary text look identical.
     * Change one of them if they should differ.
     */
    private static final long textMutedDark = ColorKt.Color(4287931320L);
    /**
     * Same value as textSecondaryLight.
     */
    private static final long textDisabledDark = ColorKt.Color(4282865001L);
    private static final long slateDark = ColorKt.Color(4280166715L);
    private static final long backgroundBaseLight = ColorKt.Color(4294309882L);
    private static final long backgroundRaisedLight = ColorKt.Color(4293455090L);
    private static final long glassSurfaceLight = ColorKt.Color(4294967295L);
    private static final long glassSurfaceElevatedLight = ColorKt.Color(4294047225L);
    private static final long glassBorderLight = ColorKt.Color(4293060848L);
    private static final long textPrimaryLight = ColorKt.Color(4279179050L);
    private static final long textSecondaryLight = ColorKt.Color(4282865001L);
    private static final long textMutedLight = ColorKt.Color(4284773515L);
    /**
     * Same value as textSecondaryDark and textMutedDark.
     */
    private static final long textDisabledLight = ColorKt.Color(4287931320L);
    /**
     * Same value as glassBorderLight.
     */
    private static final long slateLight = ColorKt.Color(4293060848L);
    private static final long primaryBlue = ColorKt.Color(4278224127L);
    private static final long primaryBlueDeep = ColorKt.Color(4278215364L);
    private static final long accentCyan = ColorKt.Color(4278248959L);
    private static final long accentPink = ColorKt.Color(4294901887L);
    private static final long accentViolet = ColorKt.Color(4287323382L);
    private static final long lilacSoft = ColorKt.Color(4289170426L);
    /**
     * Same value as backgroundBaseDark, but getBackgroundDeep() returns it in both themes.
     */
    private static final long backgroundDeep = ColorKt.Color(4278519824L);
    private static final long black = ColorKt.Color(4278190080L);
    private static final long accentOrange = ColorKt.Color(4294929205L);
    /**
     * Same value as accentViolet.
     */
    private static final long accentVioletAlt = ColorKt.Color(4287323382L);
    private static final long successGreen = ColorKt.Color(4279286145L);
    private static final long warningAmber = ColorKt.Color(4294286859L);
    /**
     * Static fields initialize in textual order. Because this uses a qualified name, moving it
     * above warningAmber still compiles but would copy 0.
     */
    private static final long warningAmberAlt = AppColors.warningAmber;
    private static final long errorRed = ColorKt.Color(4293870660L);
    private static final long gold = ColorKt.Color(4294948864L);
    /**
     * Same value as accentCyan.
     */
    private static final long neonCyan = ColorKt.Color(4278248959L);
    /**
     * Same value as primaryBlue.
     */
    private static final long neonBlue = ColorKt.Color(4278224127L);
    /**
     * Fits in an int like glassBorderDark, hence no L suffix.
     */
    private static final long glowCyan = ColorKt.Color(1073800703);
    private static final long navyDeep = ColorKt.Color(4279047982L);
    private static final long navy = ColorKt.Color(4279444039L);
    private static final long skyBlue = ColorKt.Color(4280986606L);
    private static final long amberWarm = ColorKt.Color(4294419739L);
    private static final long greenBright = ColorKt.Color(4278237282L);
    private static final long pink = ColorKt.Color(4293467747L);
    private static final long purpleAccent = ColorKt.Color(4286336511L);

    public static final long getAccentCyan() {
        return accentCyan;
    }

    public static final long getAccentOrange() {
        return accentOrange;
    }

    public static final long getAccentViolet() {
        return accentViolet;
    }

    public static final long getAmberWarm() {
        return amberWarm;
    }

    /**
     * Each themed getter opens a replaceable group with its own fixed key, so Compose can match it
     * across recompositions. The key must stay constant and must not be shared. Start and end must
     * pair on every path, which is why the value is chosen first and returned only after
     * endReplaceableGroup. Reading the dark-theme local makes callers recompose when it changes.
     * $changed is used only for tracing.
     */
    public static final long getBackgroundBase(Composer $composer, int $changed) {
        long buttonBase;
        $composer.startReplaceableGroup(-1241913581);
        if (ComposerKt.isTraceInProgress()) {
            // Only runs while a trace is active, and must be matched by the traceEventEnd check
            // below. The label is only the name shown in the trace.
            ComposerKt.traceEventStart(-1241913581, $changed, -1, "ir.melrivia.app.ui.theme.<get-BackgroundBase> (Color.kt:32)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            buttonBase = backgroundBaseDark;
        } else {
            buttonBase = backgroundBaseLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonBase;
    }

    public static final long getBackgroundBaseDark() {
        return backgroundBaseDark;
    }

    public static final long getBackgroundBaseLight() {
        return backgroundBaseLight;
    }

    public static final long getBackgroundDeep() {
        return backgroundDeep;
    }

    /**
     * Same pattern as getBackgroundBase, with this getter's own key.
     */
    public static final long getBackgroundRaised(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(-2068046477);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2068046477, $changed, -1, "ir.melrivia.app.ui.theme.<get-BackgroundRaised> (Color.kt:36)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = backgroundRaisedDark;
        } else {
            color = backgroundRaisedLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    public static final long getBackgroundRaisedDark() {
        return backgroundRaisedDark;
    }

    public static final long getBlack() {
        return black;
    }

    public static final long getErrorRed() {
        return errorRed;
    }

    /**
     * Same group and trace pattern; the dark border value is the int literal noted on
     * glassBorderDark.
     */
    public static final long getGlassBorder(Composer $composer, int $changed) {
        long buttonBase;
        $composer.startReplaceableGroup(1676960335);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1676960335, $changed, -1, "ir.melrivia.app.ui.theme.<get-GlassBorder> (Color.kt:48)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            buttonBase = glassBorderDark;
        } else {
            buttonBase = glassBorderLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return buttonBase;
    }

    public static final long getGlassBorderDark() {
        return glassBorderDark;
    }

    /**
     * Same pattern as getBackgroundBase, selecting between the two glass surface fields.
     */
    public static final long getGlassSurface(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(1740517011);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1740517011, $changed, -1, "ir.melrivia.app.ui.theme.<get-GlassSurface> (Color.kt:40)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = glassSurfaceDark;
        } else {
            color = glassSurfaceLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    public static final long getGlassSurfaceDark() {
        return glassSurfaceDark;
    }

    /**
     * Same pattern. The light result equals textPrimaryDark's value.
     */
    public static final long getGlassSurfaceElevated(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(-1331999917);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1331999917, $changed, -1, "ir.melrivia.app.ui.theme.<get-GlassSurfaceElevated> (Color.kt:44)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = glassSurfaceElevatedDark;
        } else {
            color = glassSurfaceElevatedLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    public static final long getGlassSurfaceElevatedDark() {
        return glassSurfaceElevatedDark;
    }

    public static final long getGlassSurfaceLight() {
        return glassSurfaceLight;
    }

    public static final long getGlowCyan() {
        return glowCyan;
    }

    public static final long getGold() {
        return gold;
    }

    public static final long getGreenBright() {
        return greenBright;
    }

    public static final long getLilacSoft() {
        return lilacSoft;
    }

    public static final long getNavy() {
        return navy;
    }

    public static final long getNavyDeep() {
        return navyDeep;
    }

    public static final long getNeonBlue() {
        return neonBlue;
    }

    public static final long getNeonCyan() {
        return neonCyan;
    }

    public static final long getPink() {
        return pink;
    }

    public static final long getPrimaryBlue() {
        return primaryBlue;
    }

    public static final long getPrimaryBlueDeep() {
        return primaryBlueDeep;
    }

    public static final long getPurpleAccent() {
        return purpleAccent;
    }

    public static final long getSkyBlue() {
        return skyBlue;
    }

    public static final long getSuccessGreen() {
        return successGreen;
    }

    /**
     * Same pattern. In light theme the disabled color equals textSecondaryDark.
     */
    public static final long getTextDisabled(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(663004051);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(663004051, $changed, -1, "ir.melrivia.app.ui.theme.<get-TextDisabled> (Color.kt:64)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = textDisabledDark;
        } else {
            color = textDisabledLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    /**
     * Same pattern. The dark result is identical to getTextSecondary's dark result.
     */
    public static final long getTextMuted(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(-1647731357);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1647731357, $changed, -1, "ir.melrivia.app.ui.theme.<get-TextMuted> (Color.kt:60)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = textMutedDark;
        } else {
            color = textMutedLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    /**
     * Same pattern, with its own group key.
     */
    public static final long getTextPrimary(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(890579189);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(890579189, $changed, -1, "ir.melrivia.app.ui.theme.<get-TextPrimary> (Color.kt:52)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = textPrimaryDark;
        } else {
            color = textPrimaryLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    public static final long getTextPrimaryDark() {
        return textPrimaryDark;
    }

    public static final long getTextPrimaryLight() {
        return textPrimaryLight;
    }

    /**
     * Same pattern. The light result equals textDisabledDark.
     */
    public static final long getTextSecondary(Composer $composer, int $changed) {
        long color;
        $composer.startReplaceableGroup(-219746863);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-219746863, $changed, -1, "ir.melrivia.app.ui.theme.<get-TextSecondary> (Color.kt:56)");
        }
        if (((Boolean) $composer.consume(ThemeLocals.getLocalDarkTheme())).booleanValue()) {
            color = textSecondaryDark;
        } else {
            color = textSecondaryLight;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }

    public static final long getWarningAmber() {
        return warningAmber;
    }

    /**
     * Returns exactly the same value as getWarningAmber().
     */
    public static final long getWarningAmberAlt() {
        return warningAmberAlt;
    }
}
