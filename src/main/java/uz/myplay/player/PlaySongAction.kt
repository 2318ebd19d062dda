/*
 * Binds one song index to the shared controller, song list and current-index states, giving a
 * no-argument callback that hands them all to playLibrarySong when invoked.
 */
package uz.myplay.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.session.MediaController

/** Plays the song at [index] through [playLibrarySong]. */
internal class PlaySongAction(
    private val index: Int,
    private val controllerState: MutableState<MediaController?>,
    private val songsState: MutableState<List<Song>>,
    private val currentIndexState: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        playLibrarySong(controllerState, songsState, currentIndexState, index)
    }
}
