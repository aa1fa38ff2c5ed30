package ir.melrivia.app.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import o2.j_2;

/**
 * Every font size and line height is multiplied by the same clamped factor, so their ratio holds
 * at any scale.
 */
public abstract class AppTypography {
    /**
     * Built once, when the class loads, at scale 1.0. The largest style is then 28 sp on a 36 sp
     * line.
     */
    private static final Typography defaultTypography = createTypography(1.0f);

    public static final Typography getDefaultTypography() {
        return defaultTypography;
    }

    /**
     * Builds a new Typography on every call, so repeated callers should keep the result instead of
     * calling again.
     */
    public static final Typography createTypography(float scaleFactor) {
        // scale factor is clamped to 0.8..1.4
        float scale = j_2.l(scaleFactor, 0.8f, 1.4f);
        // Worked numbers: at the 1.4 cap, the 28/36 style becomes 39.2/50.4 sp and the smallest 11
        // sp becomes 15.4 sp. At 0.8, they are 22.4/28.8 and 8.8 sp. Arguments are positional;
        // each null holds a style slot that is not set here.
        return new Typography(new TextStyle(0L, TextUnitKt.getSp(28 * scale), FontWeight.Companion.getBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36 * scale), null, null, null, 0, 0, null, 16646105, null), null, null, null, new TextStyle(0L, TextUnitKt.getSp(22 * scale), FontWeight.Companion.getBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28 * scale), null, null, null, 0, 0, null, 16646105, null), null, new TextStyle(0L, TextUnitKt.getSp(18 * scale), FontWeight.Companion.getSemiBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24 * scale), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(16 * scale), FontWeight.Companion.getMedium(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22 * scale), null, null, null, 0, 0, null, 16646105, null), null, new TextStyle(0L, TextUnitKt.getSp(14 * scale), FontWeight.Companion.getNormal(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20 * scale), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(13 * scale), FontWeight.Companion.getNormal(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18 * scale), null, null, null, 0, 0, null, 16646105, null), null, new TextStyle(0L, TextUnitKt.getSp(15 * scale), FontWeight.Companion.getBold(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20 * scale), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(13 * scale), FontWeight.Companion.getMedium(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18 * scale), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(11 * scale), FontWeight.Companion.getNormal(), null, null, AppFonts.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16 * scale), null, null, null, 0, 0, null, 16646105, null), 2350, null);
    }
}
