/*
 * Launches MainActivity through the manifest's launcher intent and checks the candle session it
 * starts: the GIF, the slide and fade animations, the looping sound, the toolbar's auto-hide, the
 * three bottom panels, and the teardown on pause, stop and destroy. Settings are written through a
 * Prefs on the same application before launch, so the activity reads them when it starts.
 * session() launches the activity, runs the checks and ends the activity even when an assertion
 * fails. Helpers reach into internal state: the candle's AnimationSet, the player's source
 * resource, a NumberPicker's private setter, and a Timer that only records the delay it is asked
 * for.
 */
package com.elsalor.candlelightsns

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationSet
import androidx.window.layout.WindowMetricsCalculator
import com.shawnlin.numberpicker.NumberPicker
import java.time.Duration
import java.util.Timer
import java.util.TimerTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Uses the same file the activity uses, so values set here are read at launch and values the
     * activity saves can be checked here.
     */
    private val prefs = Prefs(RuntimeEnvironment.getApplication())

    /**
     * The finally block ends the activity even when an assertion fails, so the player and timer do
     * not outlive the test.
     */
    private fun session(test: (MainActivity) -> Unit) {
        val controller = Host.launch()
        try {
            test(controller.get())
        } finally {
            Host.end(controller)
        }
    }

    /**
     * This is the window height in pixels; slide distances are shares of it.
     */
    private fun height(activity: MainActivity) =
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds.height()

    /** The running session: slide distance, slide time, fade-out start and goodbye fade-in start. */
    private fun slide(activity: MainActivity): List<Any> {
        // Relies on the slide being the first animation of the set and the fade-out the second.
        val (down, fadeOut) = (activity.binding.ivMainCandle.animation as AnimationSet).animations
        return listOf(Host.slideDistance(activity), down.duration,
            fadeOut.startOffset, activity.binding.tvGoodby.animation.startOffset)
    }

    /**
     * Returns null when no player exists. Otherwise it first asserts that the player is playing
     * and looping, so a stopped player fails here rather than passing on its resource id.
     */
    private fun sound(activity: MainActivity) = activity.mMediaPlayer?.let {
        assertTrue(it.isPlaying && it.isLooping)
        shadowOf(it).sourceResId
    }

    /**
     * Calls the picker's private setValueInternal with true as the second argument. The saved
     * values in timerPanelSavesWhatThePickersShow show that the activity registers this change.
     */
    private fun pick(picker: NumberPicker, value: Int) = ReflectionHelpers.callInstanceMethod<Unit>(picker,
        "setValueInternal", ClassParameter.from(Int::class.java, value), ClassParameter.from(Boolean::class.java, true))

    /**
     * Records the delay passed to schedule(task, delay) and never runs the task, so the session's
     * exit cannot fire during the test.
     */
    private class RecordingTimer : Timer() {
        var delay = -1L
        override fun schedule(task: TimerTask, delay: Long) {
            this.delay = delay
        }
    }

    private fun exitDelay(activity: MainActivity): Long {
        // The real timer is cancelled first so that the exit it had scheduled cannot run.
        activity.exitTimer.cancel()
        val timer = RecordingTimer()
        activity.exitTimer = timer
        activity.delayT()
        // Cancelling also ends the thread that the Timer constructor started. The result stays -1
        // if delayT scheduled nothing through this overload.
        timer.cancel()
        return timer.delay
    }

    /**
     * With default settings, the session shows candle GIF 0 and plays the ocean sound.
     */
    @Test
    fun launchBeginsTheSessionWithTheAppThemeToolbarKeptScreenAndAds() = session { activity ->
        assertEquals(0, Host.candleShown(activity))
        assertEquals(R.raw.sound_ocean_0, sound(activity))
        assertEquals(R.style.Theme_CandleLightSNS, shadowOf(activity).callGetThemeResId())
        // The menu appears only after the looper has run, so this waits for the menu rather than
        // checking it once.
        assertTrue(Host.idleUntil { activity.binding.toolbar.menu.findItem(R.id.rate_me_id) != null })
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(View.VISIBLE, activity.binding.adView.visibility)
        assertNotNull(activity.binding.adView.request)
        assertNotNull(activity.mInterstitialAd)
    }

    private data class Saved(val candle: Int, val time: Long, val music: Int)

    /**
     * Expected slide time is the run time minus 8000 ms, but never below 52000: 60000 gives 52000,
     * 300000 gives 292000 and 5400000 gives 5392000. The exit delay is the run time, but at least
     * 300000, so 60000 exits after 300000. Candle 2 slides 0.1 of the height; candles 1 and 7
     * slide 0.3.
     */
    @Test
    fun candleSessionFollowsTheSavedCandleTimeAndSound() {
        // saved candle, run time and sound: candle GIF, share of the height, slide time, exit delay, raw sound
        val cases = mapOf(
            Saved(1, 60000L, 1) to listOf(0, 0.3F, 52000L, 300000L, R.raw.sound_ocean_0),
            Saved(2, 5400000L, 2) to listOf(1, 0.1F, 5392000L, 5400000L, R.raw.sound_forest_0),
            Saved(7, 300000L, 3) to listOf(0, 0.3F, 292000L, 300000L, R.raw.sound_candle_0))
        for ((saved, expected) in cases) {
            val (gif, share, slideTime, exit, raw) = expected
            // The settings are written before session() so that the launch reads them.
            prefs.candleSelect = saved.candle
            prefs.timeToRunMill = saved.time
            prefs.musicChoice = saved.music
            session { activity ->
                assertEquals(gif, Host.candleShown(activity))
                val distance = height(activity) * (share as Float)
                // The fade-out starts when the slide ends, and the goodbye fade-in starts 3000 ms
                // earlier, for example at 49000 for a 52000 ms slide.
                assertEquals(listOf(distance, slideTime, slideTime, slideTime as Long - 3000), slide(activity))
                assertEquals(distance, prefs.screenCooficentMem)
                assertEquals(raw, sound(activity))
                val buttons = listOf(activity.binding.tvBtnSoundOcean, activity.binding.tvBtnSoundForest,
                    activity.binding.tvBtnSoundCandle)
                // The chosen sound's button is white and the other two are red_lite.
                buttons.forEachIndexed { i, button ->
                    assertEquals(Host.color(if (i == saved.music - 1) R.color.white else R.color.red_lite), button.currentTextColor)
                }
                assertEquals(exit, exitDelay(activity))
            }
        }
    }

    /**
     * The toolbar stays shown for 5000 ms after launch (visible at 4900, gone at 5100) and for
     * 9000 ms after the trigger is tapped (visible at 8900, gone at 9100).
     */
    @Test
    fun toolbarHidesAfterLaunchAndAfterTheTrigger() = session { activity ->
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(4900))
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        assertEquals(View.VISIBLE, activity.binding.toolbarTrigger.visibility)
        activity.binding.toolbarTrigger.performClick()
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        assertEquals(View.GONE, activity.binding.toolbarTrigger.visibility)
        looper.idleFor(Duration.ofMillis(8900))
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
    }

    @Test
    fun volumeTogglesSoundIconAndShowsTheInterstitial() = session { activity ->
        shadowOf(Looper.getMainLooper()).idle()
        val shown = Host.countShowings(activity)
        activity.binding.ivVolume.performClick()
        assertFalse(prefs.soundFusePref)
        assertEquals(R.drawable.ic_baseline_volume_off_24, Host.image(activity.binding.ivVolume))
        // Muting releases the player; unmuting creates it again with the saved sound, which is
        // ocean by default.
        assertNull(activity.mMediaPlayer)
        activity.binding.ivVolume.performClick()
        assertTrue(prefs.soundFusePref)
        assertEquals(R.drawable.ic_baseline_volume_up_24, Host.image(activity.binding.ivVolume))
        assertEquals(R.raw.sound_ocean_0, sound(activity))
        assertEquals(2, shown())
    }

    @Test
    fun soundPanelStopsTheSessionAndRestartsWithTheChosenSound() = session { activity ->
        activity.binding.ivVolume.performClick()
        for ((button, raw) in listOf(activity.binding.tvBtnSoundForest to R.raw.sound_forest_0,
                activity.binding.tvBtnSoundCandle to R.raw.sound_candle_0)) {
            // Opening the music tab stops the running session before any sound is chosen.
            activity.binding.ivMusic.performClick()
            assertNull(activity.mMediaPlayer)
            assertNull(activity.binding.ivMainCandle.animation)
            assertEquals(View.GONE, activity.binding.ivMainCandle.visibility)
            assertEquals(View.VISIBLE, activity.binding.clMusicContainer.visibility)
            assertEquals(Host.color(R.color.white), Host.tint(activity.binding.ivMusic))
            assertEquals(Host.color(R.color.gray_dark), Host.tint(activity.binding.ivTimer))
            assertEquals(Host.color(R.color.gray_dark), Host.tint(activity.binding.ivCandle))
            button.performClick()
            assertTrue(prefs.soundFusePref)
            // The chosen sound is saved one-based, as its index in Host.sounds plus one.
            assertEquals(Host.sounds.indexOf(raw) + 1, prefs.musicChoice)
            assertEquals(View.GONE, activity.binding.clMusicContainer.visibility)
            assertEquals(View.VISIBLE, activity.binding.ivMainCandle.visibility)
            assertEquals(Host.color(R.color.gray_dark), Host.tint(activity.binding.ivMusic))
            assertEquals(raw, sound(activity))
            assertNotNull(activity.binding.ivMainCandle.animation)
        }
    }

    /**
     * Presets 1 h 30 so the pickers are checked to open on the saved values.
     */
    @Test
    fun timerPanelSavesWhatThePickersShow() {
        prefs.timePicker1 = 1
        prefs.timePicker2 = 30
        session { activity ->
            val hours = activity.binding.timePickerID1
            val minutes = activity.binding.timePickerID2
            // the timer tab, tapped with the candle panel open, is the only one lit
            activity.binding.ivCandle.performClick()
            activity.binding.ivTimer.performClick()
            assertNull(activity.mMediaPlayer)
            assertEquals(View.VISIBLE, activity.binding.timePickerContainer.visibility)
            assertEquals(View.GONE, activity.binding.clCandleContainer.visibility)
            assertEquals(listOf(R.color.gray_dark, R.color.white, R.color.gray_dark).map(Host::color),
                listOf(activity.binding.ivMusic, activity.binding.ivTimer, activity.binding.ivCandle).map(Host::tint))
            assertEquals(listOf(0, 23, 1), listOf(hours.minValue, hours.maxValue, hours.value))
            assertEquals(listOf(0, 59, 30), listOf(minutes.minValue, minutes.maxValue, minutes.value))
            // (hours, minutes) picked, or null where the picker is left as it opened: saved pickers, run time
            for ((picked, saved) in listOf(null to Triple(1, 30, 5400000L), (null to 45) to Triple(1, 45, 6300000L),
                    (0 to 0) to Triple(0, 1, 60000L))) {
                picked?.first?.let { pick(hours, it) }
                picked?.second?.let { pick(minutes, it) }
                activity.binding.tvSetTimeBtn.performClick()
                assertEquals(saved, Triple(prefs.timePicker1, prefs.timePicker2, prefs.timeToRunMill))
                assertEquals(View.GONE, activity.binding.timePickerContainer.visibility)
                assertEquals(View.VISIBLE, activity.binding.ivMainCandle.visibility)
                assertEquals(if (saved.third >= 300000) saved.third - 8000 else 52000L, slide(activity)[1])
            }
        }
    }

    @Test
    fun candlePanelChoiceIsKeptWhenTheAppComesBack() {
        val controller = Host.launch()
        val activity = controller.get()
        try {
            // Candle 2 is chosen first and then candle 1, so each round changes the saved choice
            // before the restart.
            for ((candle, share) in listOf(2 to 0.1F, 1 to 0.3F)) {
                activity.binding.ivCandle.performClick()
                assertNull(activity.mMediaPlayer)
                assertEquals(View.VISIBLE, activity.binding.clCandleContainer.visibility)
                (if (candle == 1) activity.binding.ivCandleSelection1 else activity.binding.ivCandleSelection2).performClick()
                assertEquals(candle, prefs.candleSelect)
                assertEquals(View.GONE, activity.binding.clCandleContainer.visibility)
                assertEquals(candle - 1, Host.candleShown(activity))
                val distance = height(activity) * share
                assertEquals(distance, slide(activity)[0])
                // The pause-to-resume cycle tears down the session and rebuilds it from Prefs, so
                // the distance and GIF must survive the restart.
                restart(controller)
                assertEquals(distance, slide(activity)[0])
                assertEquals(candle - 1, Host.candleShown(activity))
            }
        } finally {
            Host.end(controller)
        }
    }

    /**
     * Checks that pause alone tears down both animations, the player and the exit timer, that stop
     * keeps the player released, and that restart followed by resume creates a new player.
     */
    private fun restart(controller: ActivityController<MainActivity>) {
        val activity = controller.get()
        controller.pause()
        assertNull(activity.binding.ivMainCandle.animation)
        assertNull(activity.binding.tvGoodby.animation)
        assertNull(activity.mMediaPlayer)
        // java.util.Timer throws IllegalStateException when scheduled after cancel(), which shows
        // that pause cancelled exitTimer.
        assertThrows(IllegalStateException::class.java) { activity.exitTimer.schedule(object : TimerTask() { override fun run() {} }, 1) }
        controller.stop()
        assertNull(activity.mMediaPlayer)
        controller.restart().resume()
        assertNotNull(activity.mMediaPlayer)
    }

    @Test
    fun destroyStopsTheSession() {
        val controller = Host.launch()
        val activity = controller.get()
        // The timer is captured before destroy so the check runs on the timer the session actually
        // used.
        val timer = activity.exitTimer
        controller.destroy()
        assertNull(activity.mMediaPlayer)
        assertNull(activity.binding.ivMainCandle.animation)
        assertThrows(IllegalStateException::class.java) { timer.schedule(object : TimerTask() { override fun run() {} }, 1) }
    }
}
