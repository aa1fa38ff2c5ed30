package ir.melrivia.app.ui.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Fixed dp sizes held by a singleton. The getters are instance methods, so callers go through
 * INSTANCE.
 */
public final class AppSpacing {
    /**
     * Created before the static block below assigns the other fields. The constructor must
     * therefore not read them, since they would still be 0.
     */
    public static final AppSpacing INSTANCE = new AppSpacing();
    private static final float compactSpacing12;
    private static final float compactSpacing16;
    private static final float compactSpacing20;
    private static final float compactSpacing8;
    private static final float spacing12;
    private static final float spacing16;
    private static final float spacing20;
    private static final float spacing24;
    private static final float spacing28;
    private static final float spacing32;
    private static final float spacing4 = Dp.constructor_impl(4);
    private static final float spacing8;
    private static final float tightSpacing12;
    private static final float tightSpacing8;

    static {
        // The compact and tight sizes reuse these same numbers, so they equal their plain
        // counterparts. For example, compactSpacing12 and tightSpacing12 are 12 dp, like
        // spacing12.
        float dp8 = 8;
        spacing8 = Dp.constructor_impl(dp8);
        float dp12 = 12;
        spacing12 = Dp.constructor_impl(dp12);
        float dp16 = 16;
        spacing16 = Dp.constructor_impl(dp16);
        float dp20 = 20;
        spacing20 = Dp.constructor_impl(dp20);
        spacing24 = Dp.constructor_impl(24);
        spacing32 = Dp.constructor_impl(32);
        compactSpacing8 = Dp.constructor_impl(dp8);
        compactSpacing12 = Dp.constructor_impl(dp12);
        compactSpacing16 = Dp.constructor_impl(dp16);
        compactSpacing20 = Dp.constructor_impl(dp20);
        spacing28 = Dp.constructor_impl(28);
        tightSpacing8 = Dp.constructor_impl(dp8);
        tightSpacing12 = Dp.constructor_impl(dp12);
    }

    private AppSpacing() {
    }

    public final float getCompactSpacing12() {
        return compactSpacing12;
    }

    public final float getCompactSpacing20() {
        return compactSpacing20;
    }

    public final float getCompactSpacing8() {
        return compactSpacing8;
    }

    public final float getSpacing12() {
        return spacing12;
    }

    public final float getSpacing16() {
        return spacing16;
    }

    public final float getSpacing20() {
        return spacing20;
    }

    public final float getSpacing24() {
        return spacing24;
    }

    public final float getSpacing32() {
        return spacing32;
    }

    public final float getSpacing4() {
        return spacing4;
    }

    public final float getSpacing8() {
        return spacing8;
    }
}
