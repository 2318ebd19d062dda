/*
 * Robolectric test: it copies one silent WAV into the music folder as two files, clicks the second
 * row and drives the main looper until the title shows that song. It then checks the controller's
 * playlist position and that destroying the activity disconnects the controller.
 */
package uz.myplay.player

import android.os.Environment
import android.widget.ListView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun playsClickedSongAndReleasesController() {
        val activity = Robolectric.buildActivity(MainActivity::class.java)
        val screen = activity.get()
        val music = screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        // Written before setup so that onCreate lists them; sorting puts b at position 1.
        for (name in listOf("b.wav", "a.wav")) music.resolve(name).writeBytes(javaClass.getResource("/silence.wav")!!.readBytes())
        activity.setup()
        (shadowOf(screen).contentView as ListView).performItemClick(null, 1, 1)
        val looper = shadowOf(screen.mainLooper)
        var steps = 0
        // When the looper is idle, moving the clock 1 ms lets delayed player tasks run; the step
        // cap makes a stall end in the assertion rather than hang.
        while (screen.title != "▶ b" && steps++ < 10_000_000) {
            if (looper.isIdle) ShadowSystemClock.advanceBy(Duration.ofMillis(1)) else looper.runOneTask()
        }
        assertEquals("▶ b", screen.title)
        val controller = screen.controllerState.value!!
        // Matches the clicked position 1.
        assertEquals(1, controller.currentMediaItemIndex)
        activity.destroy()
        assertFalse(controller.isConnected)
    }
}
