/*
 * Mirrors controller events into Compose state so the library screen recomposes when playback
 * starts, stops or moves to another item.
 */
package uz.myplay.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController

/**
 * Copies the controller's playing flag and current item index into the library screen state.
 */
class LibraryScreenPlayerListener(
    private val playingState: MutableState<Boolean>,
    private val controller: MediaController,
    private val currentIndexState: MutableIntState,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The index comes from the controller, not from mediaItem, so a null item still updates
        // the state.
        currentIndexState.intValue = controller.currentMediaItemIndex
    }
}
