package ir.melrivia.app.ui.screens.composer

class ComposerLinkAction(private val viewModel: ComposerViewModel) : () -> Unit {
    operator override fun invoke() {
        // Suffix is left at its default value.
        this.viewModel.wrapSelection("[عنوان](https://...)")
    }
}
