/*
 * Builds the app.candlelight.listeners classes by hand, each with a mode or index argument, and
 * calls them directly against a MainActivity started by Host.launch(). The first test runs as one
 * sequence over a single activity, its Prefs and a shared Ref.FloatRef, so each section starts
 * from the state the previous one left: click handlers, timer and candle listeners, interstitial
 * callbacks, then the rating dialog. The second test hands ConsentManager a fresh
 * ConsentInformation and checks when the form callbacks write consentGiven. Cleanup clears the
 * Qonversion permissions and ends the activity.
 */
package com.elsalor.candlelightsns

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.candlelight.listeners.ConsentFormDismissListener
import app.candlelight.listeners.ConsentFormLoader
import app.candlelight.listeners.ConsentManager
import app.candlelight.listeners.DialogDismissClickListener
import app.candlelight.listeners.FullScreenAdCallback
import app.candlelight.listeners.InterstitialLoadCallback
import app.candlelight.listeners.MainActivityClickListener
import app.candlelight.listeners.PanelResetClickListener
import app.candlelight.listeners.StarRatingListener
import app.candlelight.listeners.TimeValueListener
import app.candlelight.listeners.TimerClickListener
import app.candlelight.listeners.TranslationClickListener
import app.candlelight.listeners.VisibilitySwapRunnable
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QPermission
import java.time.Duration
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ListenersTest {
    /**
     * Each test must assign this before anything can fail, because end() reads it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun end() {
        // Cleared so an "add_free" permission granted by one test cannot make the next test's
        // purchase succeed.
        Qonversion.permissions.clear()
        Host.end(controller)
    }

    @Test
    fun joinedClickHandlersActOnThisVersionsViewsAndSettings() {
        controller = Host.launch()
        val activity = controller.get()
        val binding = activity.binding
        val prefs = activity.prefs!!
        // Runs past the toolbar's automatic hide after launch (MainScreenTest sees it gone by 5100
        // ms), so the toolbar trigger check further down starts from a hidden toolbar.
        looper.idleFor(Duration.ofMillis(5100))

        // MainActivityClickListener: panels with teal tints, sound toggle, toolbar
        val panels = listOf(binding.clMusicContainer, binding.timePickerContainer, binding.clCandleContainer)
        // Same order as panels: music, timer, candle.
        val icons = listOf(binding.ivMusic, binding.ivTimer, binding.ivCandle)
        // Counts from here up to the check after the volume clicks, which expects four showings in
        // all.
        val showings = Host.countShowings(activity)
        // Each entry is the mode, the index of the panel that must open, and the icons tinted
        // teal_200. Mode 0 opens the music panel, mode 4 the candle panel and mode 3 the timer
        // panel. The lit icon is teal_700, unlike the white and gray_dark that MainScreenTest sees
        // after real taps.
        for ((mode, shown, recolored) in listOf(Triple(0, 0, listOf(1, 2)), Triple(4, 2, listOf(0, 1)), Triple(3, 1, listOf(0, 2)))) {
            // Restarts a session before every mode, so each one is shown to stop a running
            // session: the player is released, the animation is cleared and the candle is hidden.
            activity.startAction(prefs.screenCooficentMem)
            // The same view is passed for every mode, so the different outcomes depend on the mode
            // argument alone.
            MainActivityClickListener(activity, mode).onClick(binding.ivMusic)
            assertNull(activity.mMediaPlayer)
            assertNull(binding.ivMainCandle.animation)
            assertEquals(View.GONE, binding.ivMainCandle.visibility)
            panels.forEachIndexed { i, panel -> assertEquals(i == shown, panel.visibility == View.VISIBLE) }
            assertEquals(Host.color(R.color.teal_700), Host.tint(icons[shown]))
            recolored.forEach { assertEquals(Host.color(R.color.teal_200), Host.tint(icons[it])) }
        }
        // With mode 2 the volume icon toggles sound: the first click mutes, and the second unmutes
        // and starts the player again.
        MainActivityClickListener(activity, 2).onClick(binding.ivVolume)
        assertFalse(prefs.soundFusePref)
        assertEquals(R.drawable.ic_baseline_volume_off_24, Host.image(binding.ivVolume))
        MainActivityClickListener(activity, 2).onClick(binding.ivVolume)
        assertTrue(prefs.soundFusePref)
        assertEquals(R.drawable.ic_baseline_volume_up_24, Host.image(binding.ivVolume))
        assertTrue(activity.mMediaPlayer!!.isPlaying)
        assertEquals(4, showings())
        // Mode 5 shows the toolbar and hides its trigger, then swaps them back after
        // delayTimeToolbarRepead.
        MainActivityClickListener(activity, 5).onClick(binding.toolbarTrigger)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.toolbar.visibility, binding.toolbarTrigger.visibility))
        looper.idleFor(Duration.ofMillis(activity.delayTimeToolbarRepead))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.toolbar.visibility, binding.toolbarTrigger.visibility))
        // Run with 1 on the state the delayed swap just reached, it leaves the toolbar hidden and
        // the trigger shown.
        VisibilitySwapRunnable(binding.toolbar, binding.toolbarTrigger, 1).run()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.toolbar.visibility, binding.toolbarTrigger.visibility))

        // TimerClickListener: sounds 0..3, then the timer from pickedHours/pickedMinutes
        val translation = Ref.FloatRef().apply { element = 123F }
        // Index 3 has no sound of its own. The fourth entry repeats forest because that is what
        // the listener must load for it, even though it saves musicChoice 4.
        val sounds = Host.sounds + R.raw.sound_forest_0
        for (index in 0..3) {
            // Turned off first, so the assertion below shows that choosing a sound switches sound
            // back on.
            prefs.soundFusePref = false
            TimerClickListener(activity, translation, index).onClick(binding.tvBtnSoundOcean)
            assertEquals(index + 1, prefs.musicChoice)
            assertTrue(prefs.soundFusePref)
            assertEquals(sounds[index], shadowOf(activity.mMediaPlayer).sourceResId)
            assertEquals(Host.color(R.color.gray_dark), Host.tint(binding.ivMusic))
            // The restarted slide takes its distance from the shared FloatRef, which still holds
            // 123F.
            assertEquals(123F, Host.slideDistance(activity))
        }
        // Each entry pairs the picked (hours, minutes) with the saved (timePicker1, timePicker2,
        // timeToRunMill). 2 h 15 gives 7200000 + 900000 = 8100000 ms. A pick of 0:00 is saved as 0
        // h 1 min and 60000 ms, so the timer never runs for zero.
        for ((picked, saved) in listOf((2 to 15) to Triple(2, 15, 8100000L), (0 to 0) to Triple(0, 1, 60000L))) {
            // Listener 0 takes the hours picker and 1 the minutes picker; nothing is saved until
            // the set button's listener (index 4) runs.
            TimeValueListener(activity, 0).onValueChange(binding.timePickerID1, 0, picked.first)
            TimeValueListener(activity, 1).onValueChange(binding.timePickerID2, 0, picked.second)
            TimerClickListener(activity, translation, 4).onClick(binding.tvSetTimeBtn)
            assertEquals(saved, Triple(prefs.timePicker1, prefs.timePicker2, prefs.timeToRunMill))
            assertEquals(View.GONE, binding.timePickerContainer.visibility)
            assertEquals(View.VISIBLE, binding.ivMainCandle.visibility)
        }

        // TranslationClickListener: candle, shared distance, restart
        for ((index, candle, distance) in listOf(Triple(1, 2, 100F), Triple(0, 1, 300F), Triple(9, 7, 300F))) {
            // Each entry is the index, the saved candleSelect and the distance, with 1000 passed
            // as the height. Candle 2 slides 0.1 × 1000 = 100 and any other candle 0.3 × 1000 =
            // 300. Index 9 saves candle 7, which gets candle 1's distance and GIF. The distance is
            // also written back into the shared FloatRef.
            TranslationClickListener(activity, translation, 1000, index).onClick(binding.ivCandleSelection1)
            assertEquals(candle, prefs.candleSelect)
            assertEquals(distance, translation.element)
            assertEquals(distance, Host.slideDistance(activity))
            assertEquals(if (candle == 2) 1 else 0, Host.candleShown(activity))
            assertEquals(View.GONE, binding.clCandleContainer.visibility)
        }

        // The interstitial's callbacks
        val ad = activity.mInterstitialAd!!
        // A failed load drops the ad, and the next onAdLoaded puts the given ad back.
        InterstitialLoadCallback(activity).onAdFailedToLoad(LoadAdError(3, "no fill", "test"))
        assertNull(activity.mInterstitialAd)
        InterstitialLoadCallback(activity).onAdLoaded(ad)
        assertSame(ad, activity.mInterstitialAd)
        // In mode 0, showing keeps the ad, while dismissing it or failing to show it clears it.
        FullScreenAdCallback(activity, 0).onAdShowedFullScreenContent()
        assertSame(ad, activity.mInterstitialAd)
        FullScreenAdCallback(activity, 0).onAdDismissedFullScreenContent()
        assertNull(activity.mInterstitialAd)
        // Put back by hand so that the next callback has an ad to clear.
        activity.mInterstitialAd = ad
        FullScreenAdCallback(activity, 0).onAdFailedToShowFullScreenContent(AdError(1, "shown", "test"))
        assertNull(activity.mInterstitialAd)
        activity.mInterstitialAd = ad
        // Mode 1 works the other way round: dismissing keeps the ad and showing clears it.
        FullScreenAdCallback(activity, 1).onAdDismissedFullScreenContent()
        assertSame(ad, activity.mInterstitialAd)
        FullScreenAdCallback(activity, 1).onAdShowedFullScreenContent()
        assertNull(activity.mInterstitialAd)

        // The rating dialog's handlers
        val dialog = MaterialDialog(activity).noAutoDismiss().customView(R.layout.rateme)
        // The views are read from the rateme content before the dialog is shown.
        val stars = Host.starIds.map { dialog.findViewById<ImageView>(it) }
        val input = dialog.findViewById<EditText>(R.id.et_comment)
        val submit = dialog.findViewById<Button>(R.id.btn_submit)
        val rating = Ref.IntRef()
        // Mode n records n + 1 stars, turns the first n + 1 of the three passed stars gold and
        // reveals the comment box and submit button.
        for (mode in 0..2) {
            StarRatingListener(input, submit, stars[0], stars[1], stars[2], rating, mode).onClick(stars[mode])
            assertEquals(mode + 1, rating.element)
            assertTrue(input.visibility == View.VISIBLE && submit.visibility == View.VISIBLE)
            stars.take(3).forEachIndexed { i, star ->
                assertEquals(if (i <= mode) R.drawable.ic_star_rate_24px_gold else R.drawable.ic_star_rate_24px, Host.image(star))
            }
        }
        // The dialog is shown first so the dismissal one second after the reset can be observed.
        dialog.show()
        val thanks = dialog.findViewById<TextView>(R.id.tv_thankyou)
        PanelResetClickListener(thanks, input, submit, stars[0], stars[1], stars[2], stars[3], stars[4], dialog).onClick(submit)
        assertEquals(View.VISIBLE, thanks.visibility)
        assertTrue((stars + input + submit).all { it.visibility == View.GONE })
        assertTrue(dialog.isShowing)
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
        dialog.show()
        // Mode 0 opens the store listing and dismisses the dialog at once, without the one-second
        // wait.
        DialogDismissClickListener(activity, dialog, 0).onClick(stars[3])
        assertEquals("market://details?id=com.elsalor.candlelightsns", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)

        // Mode 1 buys the removal of ads; paid, the activity is recreated (its frames must run)
        Qonversion.permissions["add_free"] = QPermission("add_free", true)
        MainActivityClickListener(activity, 1).onClick(binding.ivMusic)
        assertTrue(prefs.SUBSCRIBE_KEY_PREF)
        // Host.launch pauses frames again, so unpausing here only affects the rest of this test,
        // including the teardown in end().
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun consentHandlersSaveTheConsentInPrefs() {
        controller = Host.launch()
        // The manager's consent information is replaced with a fresh object whose form
        // availability and status the test sets directly.
        val manager = ConsentManager(controller.get())
        val information = ConsentInformation()
        manager.consentInformation = information
        val prefs = manager.settings

        // With no form available, a successful update writes nothing, so the key stays absent.
        ConsentFormLoader(manager).onConsentInfoUpdateSuccess()
        assertFalse(prefs.sharedPreferences.contains("ConsentGiven"))
        // A failed form load stores false, so the key now exists.
        ConsentFormLoader(manager).onConsentFormLoadFailure(FormError(1, "no form"))
        assertTrue(prefs.sharedPreferences.contains("ConsentGiven") && !prefs.consentGiven)

        information.isConsentFormAvailable = true
        information.consentStatus = ConsentInformation.ConsentStatus.REQUIRED
        // With a form available and status REQUIRED, the update stores true.
        ConsentFormLoader(manager).onConsentInfoUpdateSuccess()
        assertTrue(prefs.consentGiven)
        // Dismissing with an error sets the value back to false.
        ConsentFormDismissListener(manager).onConsentFormDismissed(FormError(2, "dismissed"))
        assertFalse(prefs.consentGiven)

        information.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        val form = ConsentForm()
        // A loaded form is kept on the manager, and with status OBTAINED the value becomes true.
        ConsentFormLoader(manager).onConsentFormLoadSuccess(form)
        assertSame(form, manager.form)
        assertTrue(prefs.consentGiven)
    }
}
