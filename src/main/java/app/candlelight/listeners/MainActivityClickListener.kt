/*
 * Dispatches clicks on the main screen by the mode given at construction, working on the
 * activity's views through activity.binding. The three page-switching modes share one sequence:
 * stop the candle scene (view animations, exitTimer, music and the Glide load), show one container
 * and hide the others, then tint the chosen tab icon teal_700 and the other two teal_200. Mode 2
 * flips the stored soundFusePref and the volume icon together. The default case swaps the toolbar
 * in for its trigger view and schedules the swap back.
 */
package app.candlelight.listeners

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.elsalor.candlelightsns.MainActivity
import com.elsalor.candlelightsns.R

// Main screen clicks: modes 0, 3 and 4 switch pages, 1 starts the remove-ads purchase,
// 2 toggles the music and any other mode shows the toolbar for a while.
class MainActivityClickListener(val activity: MainActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Both calls are needed: clearAnimation stops a View animation and
                // animate().cancel() stops a ViewPropertyAnimator, so neither can keep changing
                // the candle or the goodbye text after the page is hidden.
                activity.binding.ivMainCandle.clearAnimation()
                activity.binding.ivMainCandle.animate().cancel()
                activity.binding.tvGoodby.clearAnimation()
                activity.binding.tvGoodby.animate().cancel()
                // Timer.cancel drops every scheduled task and purge clears them from the queue; a
                // cancelled java.util.Timer accepts no new tasks, so later scheduling needs a
                // fresh Timer.
                activity.exitTimer.cancel()
                activity.exitTimer.purge()
                activity.stopMusic()
                // Cancels any pending Glide load into the candle view so a late image cannot land
                // in it.
                Glide.with(activity).clear(activity.binding.ivMainCandle)
                activity.binding.clMusicContainer.visibility=View.VISIBLE
                activity.binding.timePickerContainer.visibility=View.GONE
                activity.binding.clCandleContainer.visibility=View.GONE

                // Music is the chosen tab here; colorStateList2 (teal_200) is shared by the timer
                // and candle icons.
                val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.teal_700))
                ImageViewCompat.setImageTintList(
                    activity.binding.ivMusic,
                    colorStateList
                )
                val colorStateList2 = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.teal_200))
                ImageViewCompat.setImageTintList(
                    activity.binding.ivTimer,
                    colorStateList2
                )
                ImageViewCompat.setImageTintList(
                    activity.binding.ivCandle,
                    colorStateList2
                )
                activity.binding.ivMainCandle.visibility = View.GONE
            }
            1 -> {
                // Starts the remove-ads purchase.
                activity.subscribe()
            }
            2 -> {
                activity.showFullAd()
                // The !! throws NullPointerException if prefs is still null when the icon is
                // tapped.
                val preferences = activity.prefs!!
                // The raw read defaults to true, so a preference never written counts as sound on,
                // and the first tap turns it off and shows the volume-off icon.
                if (preferences.sharedPreferences.getBoolean("soundFusePref", true)) {
                    preferences.soundFusePref = false
                    activity.stopMusic()
                    activity.binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_off_24)
                } else {
                    preferences.soundFusePref = true
                    activity.binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
                    activity.playSound()
                }
            }
            3 -> {
                activity.showFullAd()
                activity.binding.ivMainCandle.clearAnimation()
                activity.binding.ivMainCandle.animate().cancel()
                activity.binding.tvGoodby.clearAnimation()
                activity.binding.tvGoodby.animate().cancel()
                activity.exitTimer.cancel()
                activity.exitTimer.purge()
                activity.stopMusic()
                Glide.with(activity).clear(activity.binding.ivMainCandle)
                // Here the timer icon is the chosen tab; candle and music get teal_200 below.
                val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.teal_700))
                ImageViewCompat.setImageTintList(
                    activity.binding.ivTimer,
                    colorStateList
                )
                activity.binding.timePickerContainer.visibility=View.VISIBLE
                activity.binding.ivMainCandle.visibility = View.GONE
                activity.binding.clCandleContainer.visibility=View.GONE
                activity.binding.clMusicContainer.visibility=View.GONE

                val colorStateList2 = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.teal_200))
                ImageViewCompat.setImageTintList(
                    activity.binding.ivCandle,
                    colorStateList2
                )
                ImageViewCompat.setImageTintList(
                    activity.binding.ivMusic,
                    colorStateList2
                )
            }
            4 -> {
                // Like modes 0 and 3, the other two tabs get teal_200.
                activity.showFullAd()
                activity.binding.ivMainCandle.clearAnimation()
                activity.binding.ivMainCandle.animate().cancel()
                activity.binding.tvGoodby.clearAnimation()
                activity.binding.tvGoodby.animate().cancel()
                activity.exitTimer.cancel()
                activity.exitTimer.purge()
                activity.stopMusic()
                Glide.with(activity).clear(activity.binding.ivMainCandle)
                activity.binding.ivMainCandle.visibility = View.GONE
                // Only the candle container stays visible; the timer picker and the music
                // container are hidden.
                activity.binding.clCandleContainer.visibility=View.VISIBLE
                activity.binding.timePickerContainer.visibility=View.GONE
                activity.binding.clMusicContainer.visibility=View.GONE

                val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.teal_200))
                ImageViewCompat.setImageTintList(
                    activity.binding.ivTimer,
                    colorStateList
                )
                val colorStateList2 = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.teal_700))
                ImageViewCompat.setImageTintList(
                    activity.binding.ivCandle,
                    colorStateList2
                )
                // colorStateList holds teal_200 in this branch, so the music icon matches the
                // timer icon.
                ImageViewCompat.setImageTintList(activity.binding.ivMusic, colorStateList)
            }
            else -> {
                // Toolbar and trigger are swapped as a pair, and the delayed callback swaps them
                // back, so after it runs the trigger is visible again.
                activity.binding.toolbar.visibility = View.VISIBLE
                activity.binding.toolbarTrigger.visibility = View.GONE
                val toolbar = activity.binding.toolbar
                val toolbarTrigger = activity.binding.toolbarTrigger
                // The callback runs on the main thread after activity.delayTimeToolbarRepead. Each tap
                // posts a new one and none are removed, so after rapid taps the earliest pending
                // callback hides the toolbar first.
                Handler(Looper.getMainLooper()).postDelayed({toolbar.visibility=View.GONE
                toolbarTrigger.visibility=View.VISIBLE},activity.delayTimeToolbarRepead)
            }
        }
    }
}
