package ir.melrivia.app.ui.screens.composer

import androidx.compose.ui.text.input.TextFieldValue
import ir.melrivia.app.domain.model.MediaItem
import ir.melrivia.app.domain.model.PostResult
import ir.melrivia.app.domain.model.ReferenceChannel

/**
 * Every field has a default, so ComposerUiState() is the empty starting composer. As a data class
 * it compares by value and is changed through copy. Nullable fields such as error and
 * successResults use null for absent. isApplyCustomSignatures starts true unless set to false.
 */
data class ComposerUiState(
    val text: TextFieldValue = TextFieldValue(""),
    val referenceChannels: List<ReferenceChannel> = emptyList(),
    val selectedConnectorIds: Set<Int> = emptySet(),
    val isScheduling: Boolean = false,
    val scheduledAt: String = "",
    val selectedMediaUrl: String? = null,
    val selectedMediaType: String? = null,
    val selectedMediaName: String? = null,
    val selectedMediaList: List<MediaItem> = emptyList(),
    val replyToSyncGroupId: String? = null,
    val selectedReplyMessage: String? = null,
    val characterCount: Int = 0,
    val isLoading: Boolean = false,
    val isUploadingMedia: Boolean = false,
    val error: String? = null,
    val successResults: List<PostResult>? = null,
    val showResultSheet: Boolean = false,
    val isScheduledSuccess: Boolean = false,
    val scheduledDateJalali: String = "",
    val isRecordingVoice: Boolean = false,
    val isSttProcessing: Boolean = false,
    val recordingDuration: Int = 0,
    val showAiCorrectionSheet: Boolean = false,
    val correctedTextProposal: String = "",
    val isAiProcessing: Boolean = false,
    val fileRetentionNotice: String = "\u24d8 \u062a\u0648\u062c\u0647: \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0648 \u0631\u0633\u0627\u0646\u0647\u200c\u0647\u0627\u06cc \u067e\u06cc\u0648\u0633\u062a \u067e\u0633 \u0627\u0632 \u06f7\u06f2 \u0633\u0627\u0639\u062a \u0628\u0647 \u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0632 \u0633\u0631\u0648\u0631 \u067e\u0627\u06a9 \u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f.",
    val isApplyCustomSignatures: Boolean = true
)
