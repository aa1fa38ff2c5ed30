/*
 * A click callback that shows a short toast with a fixed message each time it is invoked.
 */
package ir.melrivia.app.ui.screens.composer

import android.content.Context

class SaveSuccessToast(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        android.widget.Toast.makeText(context, "پیش‌نویس با موفقیت ذخیره شد ✓", android.widget.Toast.LENGTH_SHORT).show()
    }
}
