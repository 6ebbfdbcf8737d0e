/*
 * Taps the toolbar menu items of a launched MainActivity and checks their effects: the rating
 * dialog, the share and other-apps intents, and ad removal decided by a Qonversion "add_free"
 * permission. The Qonversion permission map and the FirebaseDatabase data map persist between
 * tests, so end() clears both after ending the activity. Ratings of one to three stars are stored
 * with the comment and thanked; four or five stars open the store listing and store nothing.
 */
package com.elsalor.candlelightsns

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.database.FirebaseDatabase
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QPermission
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val prefs = Prefs(RuntimeEnvironment.getApplication())
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read again on each use, because a paid removal recreates the activity and the controller
     * then returns the new one.
     */
    private val activity get() = controller.get()

    @After
    fun end() {
        Host.end(controller)
        Qonversion.permissions.clear()
        FirebaseDatabase.getInstance().data.clear()
    }

    private fun launch() {
        controller = Host.launch()
        // Without this wait, performIdentifierAction would find no menu item.
        Host.idleUntil { activity.binding.toolbar.menu.findItem(R.id.rate_me_id) != null }
    }

    /**
     * performIdentifierAction returns true only when an item with this id exists and handled the
     * action.
     */
    private fun menu(id: Int) = assertTrue(activity.binding.toolbar.menu.performIdentifierAction(id, 0))

    private fun rate(): Pair<MaterialDialog, List<ImageView>> {
        menu(R.id.rate_me_id)
        // The rating dialog is taken as the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        return dialog to Host.starIds.map { dialog.findViewById<ImageView>(it) }
    }

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun rateStoresTheStarsAndCommentThenThanks() {
        launch()
        // Star 2 with "Calm" is stored as "2, Calm", and star 3 with an empty comment as "3, ".
        // The data is cleared each round so that single() sees only this round's submit.
        for ((star, comment) in listOf(2 to "Calm", 3 to "")) {
            FirebaseDatabase.getInstance().data.clear()
            val (dialog, stars) = rate()
            assertTrue(dialog.isShowing)
            assertTrue(stars.all { it.shown() && Host.image(it) == R.drawable.ic_star_rate_24px })
            val input = dialog.findViewById<EditText>(R.id.et_comment)
            val submit = dialog.findViewById<View>(R.id.btn_submit)
            assertFalse(input.shown() || submit.shown())
            stars[star - 1].performClick()
            assertTrue(input.shown() && submit.shown())
            stars.take(3).forEachIndexed { i, view ->
                val gold = if (i < star) R.drawable.ic_star_rate_24px_gold else R.drawable.ic_star_rate_24px
                assertEquals(gold, Host.image(view))
            }
            input.setText(comment)
            submit.performClick()
            val (path, node) = FirebaseDatabase.getInstance().data.entries.single()
            // The stored key has the form of a timestamp, year through seconds.
            assertTrue(path.matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""")))
            assertEquals(mapOf("message" to "$star, $comment"), node)
            assertTrue(dialog.findViewById<View>(R.id.tv_thankyou).shown())
            assertFalse(input.shown() || submit.shown() || stars.any { it.shown() })
            assertTrue(dialog.isShowing)
            // The dialog closes itself one second after submit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun fourthAndFifthStarsOpenTheStoreListing() {
        launch()
        // Fourth and fifth stars view the store listing, close the dialog, and write nothing to
        // the database.
        for (star in 4..5) {
            val (dialog, stars) = rate()
            stars[star - 1].performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=com.elsalor.candlelightsns", intent.dataString)
            assertFalse(dialog.isShowing)
        }
        assertTrue(FirebaseDatabase.getInstance().data.isEmpty())
    }

    @Test
    fun shareAndOtherAppsOpenTheirIntents() {
        launch()
        // Share wraps a plain-text ACTION_SEND in a chooser titled with the app name.
        menu(R.id.share_id)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Candle Light", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "Candle Light"),
            listOf(share.action, share.type, share.getStringExtra(Intent.EXTRA_SUBJECT)))
        assertEquals("Candle Light at http://play.google.com/store/apps/details?id=com.elsalor.candlelightsns",
            share.getStringExtra(Intent.EXTRA_TEXT))
        menu(R.id.other_apps_id)
        val other = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals("http://play.google.com/store/apps/dev?id=0000000000000000000", other.dataString)
    }

    @Test
    fun removeAdsUnpaidChangesNothing() {
        launch()
        // Compared by identity: without the permission, no recreate happens.
        val before = activity
        menu(R.id.remove_ads_id)
        assertFalse(prefs.SUBSCRIBE_KEY_PREF)
        assertSame(before, activity)
        assertEquals(View.VISIBLE, activity.binding.adView.visibility)
    }

    @Test
    fun removeAdsPaidSavesTheFlagAndRecreatesWithoutAds() {
        launch()
        val before = activity
        // With the permission active, the flag is saved and the activity recreates itself without
        // the banner request or interstitial.
        Qonversion.permissions["add_free"] = QPermission("add_free", true)
        menu(R.id.remove_ads_id)
        assertTrue(prefs.SUBSCRIBE_KEY_PREF)
        // Robolectric's recreate needs the frames running.
        ShadowChoreographer.setPaused(false)
        assertTrue(Host.idleUntil { activity !== before })
        assertEquals(View.GONE, activity.binding.adView.visibility)
        assertNull(activity.binding.adView.request)
        assertNull(activity.mInterstitialAd)
    }

    @Test
    fun everyResumeFollowsTheSubscription() {
        launch()
        assertFalse(prefs.SUBSCRIBE_KEY_PREF)
        Qonversion.permissions["add_free"] = QPermission("add_free", true)
        // Each resume checks the permission again and writes the flag either way, so a permission
        // that becomes inactive turns it back off.
        controller.pause().resume()
        assertTrue(prefs.SUBSCRIBE_KEY_PREF)
        Qonversion.permissions["add_free"] = QPermission("add_free", false)
        controller.pause().resume()
        assertFalse(prefs.SUBSCRIBE_KEY_PREF)
    }
}
