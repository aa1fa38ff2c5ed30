/*
 * Three fixed rounded-corner shapes of 16, 12 and 8 dp, shared through one singleton.
 */
package ir.melrivia.app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object AppShapes {
    val RoundedLarge = RoundedCornerShape(16.dp)
    val RoundedMedium = RoundedCornerShape(12.dp)
    val RoundedSmall = RoundedCornerShape(8.dp)
}
