package ir.melrivia.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import ir.melrivia.app.data.preferences.UserPreferences
import ir.melrivia.app.ui.navigation.CYNavHost
import ir.melrivia.app.ui.theme.AppTypography
import ir.melrivia.app.ui.theme.ThemeLocals

/**
 * Launcher activity: the navigation graph in the app theme, right to left. The NavHost opens the
 * launch intent's deep link itself; later ones arrive through onNewIntent.
 */
class MainActivity : BaseMainActivity() {

    /** Set by ActivityPreferenceSetter during super.onCreate. */
    lateinit var userPreferences: UserPreferences

    private var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every screen pads the system bars itself.
        enableEdgeToEdge()
        // From Android 13 the sync worker's notifications show only once the user allows them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        setContent {
            // Settings stores the new values, then reports them here so the theme follows at once.
            var isDarkTheme by remember { mutableStateOf(userPreferences.isDarkTheme()) }
            var fontScale by remember { mutableFloatStateOf(userPreferences.getFontScaleMultiplier()) }
            val controller = rememberNavController().also { navController = it }
            CompositionLocalProvider(
                ThemeLocals.LocalDarkTheme provides isDarkTheme,
                LocalLayoutDirection provides LayoutDirection.Rtl,
                // The screens style their text with AppTypography's fixed styles, so the chosen
                // size reaches them through the density's font scale.
                LocalDensity provides Density(LocalDensity.current.density, LocalDensity.current.fontScale * fontScale)
            ) {
                MaterialTheme(
                    colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme(),
                    typography = AppTypography.defaultTypography
                ) {
                    CYNavHost(
                        navController = controller,
                        userPreferences = userPreferences,
                        onThemeChanged = { isDarkTheme = it },
                        onFontScaleChanged = { fontScale = it }
                    )
                }
            }
        }
    }

    // A notification tap or link while the activity runs.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navController?.handleDeepLink(intent)
    }
}
