/*
 * Draws a text input on a translucent rounded surface with its own 1.dp outline in place of the
 * Material indicator line. The caller owns the text: `value` is shown as given and each edit goes
 * out through `onValueChange`, so the field changes only when the caller passes back a new value.
 * An optional label sits above the field and an optional error message below it. Error state only
 * recolours the outline and shows that message.
 */
package ir.melrivia.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ir.melrivia.app.ui.theme.AppColors
import ir.melrivia.app.ui.theme.AppSpacing
import ir.melrivia.app.ui.theme.AppTypography

/**
 * For several visible lines a caller must set `isSingleLine` to false and also raise `maxLines`,
 * because `maxLines` defaults to 1. The caller's `modifier` goes to the wrapping column, not the
 * inner field.
 */
@Composable
fun CYGlassTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    placeholder: String = "",
    hint: String = "",
    modifier: Modifier = Modifier,
    isSingleLine: Boolean = true,
    maxLines: Int = 1,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    errorMessage: String? = null
) {
    // One shape serves both `clip` and `border`, so the surface and the outline follow the same
    // corners.
    val shape = RoundedCornerShape(AppSpacing.compactSpacing12)
    // A non-empty `placeholder` wins, and `hint` is used only otherwise. For example, placeholder
    // "" with hint "Name" shows "Name".
    val effectivePlaceholder = placeholder.ifEmpty { hint }

    Column(modifier = modifier.fillMaxWidth()) {
        // An empty label removes both the text and its bottom padding.
        if (label.isNotEmpty()) {
            Text(
                text = label,
                style = AppTypography.defaultTypography.titleMedium,
                color = AppColors.textPrimary,
                modifier = Modifier.padding(bottom = AppSpacing.spacing8)
            )
        }

        val borderColor = if (isError) AppColors.errorSoftRed else AppColors.glassBorder
        
        // Clipping comes before the background so the surface takes the rounded corners. The
        // transparent container and indicator colours below let that surface and the custom border
        // show through.
        androidx.compose.material3.TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.glassSurface)
                .border(1.dp, borderColor, shape),
            textStyle = AppTypography.defaultTypography.bodyLarge.copy(color = AppColors.textPrimary),
            placeholder = {
                Text(
                    text = effectivePlaceholder,
                    style = AppTypography.defaultTypography.bodyMedium,
                    color = AppColors.textSecondary
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = false, // ما حاشیه را خودمان کنترل می‌کنیم
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = isSingleLine,
            maxLines = maxLines,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.blueSky,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )
        
        // An `errorMessage` without `isError` is ignored, while `isError` with a null message only
        // turns the border red.
        if (isError && errorMessage != null) {
            Text(
                text = errorMessage,
                style = AppTypography.defaultTypography.labelSmall,
                color = AppColors.errorSoftRed,
                modifier = Modifier.padding(start = AppSpacing.spacing8, top = AppSpacing.spacing4)
            )
        }
    }
}
