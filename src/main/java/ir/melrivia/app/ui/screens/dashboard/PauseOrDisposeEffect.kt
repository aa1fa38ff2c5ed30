package ir.melrivia.app.ui.screens.dashboard

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Meets the lifecycle effect result type with an empty callback, so pausing or leaving composition
 * runs no cleanup here.
 */
class PauseOrDisposeEffect(
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }

}
