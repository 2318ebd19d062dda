package uz.myplay.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.session.MediaController

/** Releases the [MediaController], if any, when the screen is disposed. */
class ControllerDisposableEffect(
    private val controllerState: MutableState<MediaController?>,
) : DisposableEffectResult {

    override fun dispose() {
        // Null when no controller was set, in which case nothing is released.
        controllerState.value?.release()
    }
}
