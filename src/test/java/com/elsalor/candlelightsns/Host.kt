package com.elsalor.candlelightsns

import android.os.Looper
import android.view.animation.AnimationSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.gms.ads.FullScreenContentCallback
import java.time.Duration
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/** The phone's part under Robolectric: its media player, the launcher and the main looper. */
object Host {
    val sounds = listOf(R.raw.sound_ocean_0, R.raw.sound_forest_0, R.raw.sound_candle_0)

    /** Tells the host's media player about the raw sounds, so MediaPlayer.create finds them. */
    fun knowSounds() = sounds.forEach {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${BuildConfig.APPLICATION_ID}/$it"), ShadowMediaPlayer.MediaInfo(600000, 0))
    }

    /** Starts the activity the manifest's launcher intent names, as the phone's launcher does. */
    fun launch(): ActivityController<MainActivity> {
        knowSounds()
        // Frames (and with them the candle's animation) advance only with the clock, as on a phone.
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<MainActivity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs the main looper frame by frame until `done` holds; Glide decodes on its own threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * Which candle GIF ivMainCandle shows once Glide has loaded it, told by its proportions:
     * 0 for animation_candle_0 (32 x 80), 1 for animation_candle_1 (48 x 80), else -1.
     */
    fun candleShown(activity: MainActivity): Int {
        if (!idleUntil { activity.binding.ivMainCandle.drawable is GifDrawable }) return -1
        val gif = activity.binding.ivMainCandle.drawable
        return when (gif.intrinsicHeight * 10 / gif.intrinsicWidth) {
            25 -> 0
            16 -> 1
            else -> -1
        }
    }

    val starIds = listOf(R.id.imageView, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5)

    fun color(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)

    fun tint(view: ImageView) = ImageViewCompat.getImageTintList(view)!!.defaultColor

    /** The drawable resource an ImageView shows. */
    fun image(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** How far the running session slides the candle down. */
    fun slideDistance(activity: MainActivity) = ReflectionHelpers.getField<Float>(
        (activity.binding.ivMainCandle.animation as AnimationSet).animations[0], "mToYValue")

    /** Counts from now on the showings of the loaded interstitial. */
    fun countShowings(activity: MainActivity): () -> Int {
        var shown = 0
        activity.mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                shown++
            }
        }
        return { shown }
    }

    fun end(controller: ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
    }
}
