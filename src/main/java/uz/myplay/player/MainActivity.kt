/*
 * Lists the app's music folder as a sorted list of songs and plays the clicked one through a
 * MediaController that is bound to a local MediaSession wrapping an ExoPlayer. The click handler,
 * the player listener and the title updater all work through shared Compose snapshot states rather
 * than holding each other. The controller connects asynchronously, so controllerState stays null
 * until the connection finishes. A global snapshot write observer rebuilds the window title after
 * any state write. playLibrarySong loads the whole folder as one playlist and starts it at the
 * chosen index.
 */
package uz.myplay.player

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession

/** The library screen: the music folder's songs, and the one playing. */
class MainActivity : Activity() {

    internal val controllerState = mutableStateOf<MediaController?>(null)
    private lateinit var session: MediaSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Files sort by path, so b.wav and a.wav give a at index 0 and b at index 1.
        val songs = getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!.listFiles()!!.sorted()
            .map { Song(it.nameWithoutExtension, it.toURI().toString()) }
        val songsState = mutableStateOf(songs)
        val currentIndexState = mutableIntStateOf(-1)
        val playingState = mutableStateOf(false)
        val list = ListView(this)
        // Titles come from the same songs list, so a list position is also the song's index.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, songs.map { it.title })
        list.setOnItemClickListener { _, _, position, _ ->
            PlaySongAction(position, controllerState, songsState, currentIndexState)()
        }
        setContentView(list)
        session = MediaSession.Builder(this, ExoPlayer.Builder(this).build()).build()
        // The connection finishes later, and the listener runs on the main thread, so future.get()
        // returns without blocking.
        val future = MediaController.Builder(this, session.token).buildAsync()
        future.addListener({
            val controller = future.get()
            controller.addListener(LibraryScreenPlayerListener(playingState, controller, currentIndexState))
            controllerState.value = controller
        }, mainExecutor)
        // Posted: the observer runs before the written value reads back.
        Snapshot.registerGlobalWriteObserver {
            list.post {
                // While playing, the window shows "▶ " plus the current song's title; otherwise it
                // shows "MyPlay".
                title = if (playingState.value) "▶ " + songsState.value[currentIndexState.intValue].title else "MyPlay"
            }
        }
    }

    override fun onDestroy() {
        ControllerDisposableEffect(controllerState).dispose()
        // Releasing a MediaSession does not release its player, so the player is released
        // separately.
        session.player.release()
        session.release()
        super.onDestroy()
    }
}

/**
 * Replaces the controller's playlist with every song, starting at index from 0 ms, for example
 * index 1 in [a, b] starts b, then prepares and plays.
 */
internal fun playLibrarySong(
    controllerState: MutableState<MediaController?>,
    songsState: MutableState<List<Song>>,
    currentIndexState: MutableIntState,
    index: Int,
) {
    // Null while the controller connects: the click does nothing.
    val controller = controllerState.value ?: return
    controller.setMediaItems(songsState.value.map { MediaItem.fromUri(it.uri) }, index, 0)
    controller.prepare()
    controller.play()
    // Written after the play calls; this snapshot write also wakes the title observer.
    currentIndexState.intValue = index
}
