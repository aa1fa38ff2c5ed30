/*
 * Draws a round avatar for a user who may be null. It shows the remote picture when the user has a
 * non-blank avatar URL, and otherwise an emoji over a gradient. A style bundles an emoji, a
 * gradient and a border colour. It comes from a male, female or neutral list, picked by the API
 * gender or, failing that, by name keywords. Inside the chosen list the user id picks the entry,
 * so a given user keeps the same look on every recomposition.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ir.melrivia.app.domain.model.User
import ir.melrivia.app.ui.theme.AppColors
import kotlin.math.abs

/**
 * The size sets both the circle's diameter and the emoji's font size. A null onClick adds no
 * clickable modifier, so the avatar then takes no taps.
 */
@Composable
fun CYUserAvatar(
    user: User?,
    size: Dp = 56.dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // Trimming makes a whitespace-only URL count as blank at the image check below. A null user
    // gives a null URL and so the emoji path.
    val avatarUrl = user?.avatarUrl?.trim()
    // A null user gets id 0, and gets no gender and an empty name. The gender check then ends at
    // unspecified, so a null user always shows the first neutral style.
    val id = user?.id ?: 0
    // Lowercasing and trimming let values such as " Female" still match. A missing gender becomes
    // unspecified, which matches neither list below and so falls through to the name guess.
    val apiGender = user?.gender?.lowercase()?.trim() ?: "unspecified"

    // استایل‌های مردانه
    val maleStyles = listOf(
        AvatarStyle(
            emoji = "👨‍💼",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFF0052D4), Color(0xFF4364F7), Color(0xFF6FB1FC)),
            borderColor = AppColors.InfoBlue
        ),
        AvatarStyle(
            emoji = "👨‍💻",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFF1E3C72), Color(0xFF2A5298)),
            borderColor = AppColors.BlueDeep
        ),
        AvatarStyle(
            emoji = "👨",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFF2C3E50), Color(0xFF3498DB)),
            borderColor = AppColors.InfoBlue
        ),
        AvatarStyle(
            emoji = "🧔",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFF134E5E), Color(0xFF71B280)),
            borderColor = AppColors.SuccessGreen
        ),
        AvatarStyle(
            emoji = "🧑‍💼",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFF4A00E0), Color(0xFF8E2DE2)),
            borderColor = AppColors.GreyBlue
        )
    )

    // استایل‌های زنانه
    val femaleStyles = listOf(
        AvatarStyle(
            emoji = "👩‍💼",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFFFF0844), Color(0xFFFFB199)),
            borderColor = Color(0xFFFF4081)
        ),
        AvatarStyle(
            emoji = "👩‍💻",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFF654EA3), Color(0xFFEAAFC8)),
            borderColor = AppColors.GreyBlue
        ),
        AvatarStyle(
            emoji = "👩",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFFFF758C), Color(0xFFFF7EB3)),
            borderColor = Color(0xFFFF8DA1)
        ),
        AvatarStyle(
            emoji = "🧕",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFFB993D6), Color(0xFF8CA6DB)),
            borderColor = Color(0xFFFF4081)
        ),
        AvatarStyle(
            emoji = "👧",
            icon = Icons.Filled.Face,
            gradient = listOf(Color(0xFFF857A6), Color(0xFFFF5858)),
            borderColor = Color(0xFFFF8DA1)
        )
    )

    // استایل‌های بی‌طرف
    val neutralStyles = listOf(
        AvatarStyle(
            emoji = "👤",
            icon = Icons.Filled.Person,
            gradient = listOf(Color(0xFF1E3C72), Color(0xFF2A5298)),
            borderColor = AppColors.BlueDeep
        ),
        AvatarStyle(
            emoji = "💼",
            icon = Icons.Filled.Work,
            gradient = listOf(Color(0xFF0052D4), Color(0xFF4364F7)),
            borderColor = AppColors.InfoBlue
        ),
        AvatarStyle(
            emoji = "🌟",
            icon = Icons.Filled.AutoAwesome,
            gradient = listOf(Color(0xFF654EA3), Color(0xFFEAAFC8)),
            borderColor = AppColors.GreyBlue
        )
    )

    // The API gender wins whenever it matches one of the listed values. The name is examined only
    // when the API value is missing or unrecognised.
    val detectedGender = when {
        apiGender in listOf("female", "زن", "خانم") -> "female"
        apiGender in listOf("male", "مرد", "آقا") -> "male"
        else -> {
            // حدس جنسیت از روی نام
            val name = (user?.fullName ?: user?.firstName ?: "").trim()

            // These entries are matched as substrings of the trimmed full name, or of the first
            // name when the full name is null, not as whole words.
            val maleKeywords = listOf(
                "علی", "محمد", "رضا", "حسین", "مهدی", "امیر",
                "احمد", "حسن", "سعید", "وحید", "علیرضا",
                "حمید", "محسن", "میثم", "مصطفی", "مرتضی",
                "جواد", "هادی", "صادق", "امید", "پویا",
                "نیما", "آرش", "نوید", "کامران", "شایان",
                "ساسان", "پژمان"
            )

            // This list is only consulted when no male keyword matched the name.
            val femaleKeywords = listOf(
                "فاطمه", "زهرا", "مریم", "سارا", "نرگس",
                "زینب", "معصومه", "ندا", "مهسا", "شیما",
                "مینا", "سمیرا", "رویا", "الهام", "بهار",
                "پریا", "نیلوفر", "نگین", "پریسا", "سمیه"
            )

            // The male list is tested first, so a name containing both a male and a female keyword
            // is treated as male.
            when {
                // contains() also hits a keyword embedded inside a longer name, so that name
                // counts as male too.
                maleKeywords.any { name.contains(it) } -> "male"
                femaleKeywords.any { name.contains(it) } -> "female"
                else -> "unspecified"
            }
        }
    }

    // The id's absolute value modulo the list size picks the style. For example, id 7 with five
    // male styles gives index 2, the third style. Id -7 gives the same index, and a neutral user
    // with id 7 gets index 1 of 3.
    val chosenStyle = when (detectedGender) {
        "male" -> maleStyles[abs(id) % maleStyles.size]
        "female" -> femaleStyles[abs(id) % femaleStyles.size]
        else -> neutralStyles[abs(id) % neutralStyles.size]
    }

    // container نمایش آواتار
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .then(
                if (onClick != null) Modifier.clickable(onClick = onClick)
                else Modifier
            )
            .shadow(
                elevation = 10.dp,
                shape = CircleShape,
                spotColor = chosenStyle.borderColor
            )
            .background(
                brush = Brush.linearGradient(
                    colors = chosenStyle.gradient
                )
            )
            .border(
                width = 2.dp,
                color = chosenStyle.borderColor.copy(alpha = 0.85f),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Any non-blank URL takes the image branch. There is no fallback to the emoji if the load
        // fails; the gradient and border drawn by the Box stay behind the image.
        if (!avatarUrl.isNullOrBlank()) {
            // Coil loads the URL asynchronously. The image fills the Box and is clipped to a
            // circle again, so its corners stay inside the border.
            AsyncImage(
                model = avatarUrl,
                contentDescription = "آواتار کاربر",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
            )
        } else {
            // نمایش ایموجی
            Text(
                text = chosenStyle.emoji,
                fontSize = (size.value * 0.44f).sp
            )
        }
    }
}
