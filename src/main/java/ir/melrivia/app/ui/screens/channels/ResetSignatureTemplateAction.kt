package ir.melrivia.app.ui.screens.channels

/**
 * Fills the signature text with the default username / channel link template.
 */
class ResetSignatureTemplateAction(private val viewModel: ChannelsViewModel) : () -> Unit {
    override fun invoke() {
        // Replaces any current signature text; the {username} and {channel_link} placeholders are
        // passed through unexpanded.
        viewModel.setSignature("──────────\n🆔 {username}\n🔗 {channel_link}")
    }
}
