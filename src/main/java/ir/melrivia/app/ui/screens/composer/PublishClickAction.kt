/*
 * Acts as a click handler that checks the current composer state and the messenger count, shows a
 * short toast and returns at the first failed check, and otherwise calls submitPost.
 */
package ir.melrivia.app.ui.screens.composer

import android.content.Context

import androidx.compose.runtime.State

class PublishClickAction(
    private val context: Context,
    private val totalSelected: Int,
    private val viewModel: ComposerViewModel,
    private val uiState: State<ComposerUiState>
) : () -> Unit {
    override fun invoke() {
        // Publishing needs either text or media, and at least one selected messenger
        if (uiState.value.text.text.isBlank() && uiState.value.selectedMediaUrl.isNullOrBlank()) {
            android.widget.Toast.makeText(context, "لطفاً متن پیام یا فایل رسانه را انتخاب کنید", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // totalSelected is fixed when this action is built, unlike uiState, which is read fresh on
        // each tap.
        if (totalSelected == 0) {
            android.widget.Toast.makeText(context, "لطفاً حداقل یک پیام‌رسان را برای انتشار انتخاب کنید", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.submitPost()
    }
}
