package app.candlelight.listeners

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.elsalor.candlelightsns.MainActivity
import com.elsalor.candlelightsns.R

// Main screen clicks: modes 0, 3 and 4 switch pages, 1 opens the paywall,
// 2 toggles the music and any other mode shows the toolbar for a while.
class MainActivityClickListener(val activity: MainActivity, private val mode: Int) :
    View.OnClickListener {
    /**
     * The page modes 0, 3 and 4 share a teardown: animations, the timer, the music and the Glide
     * load are stopped before the page swap, so nothing keeps running behind a hidden page.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.binding.animatedImage.clearAnimation()
                activity.binding.animatedImage.animate().cancel()
                activity.binding.animatedOverlay.clearAnimation()
                activity.binding.animatedOverlay.animate().cancel()
                activity.timer.cancel()
                activity.timer.purge()
                activity.stopMusic()
                Glide.with(activity).clear(activity.binding.animatedImage)
                activity.binding.firstPage.visibility=View.VISIBLE
                activity.binding.secondPage.visibility=View.GONE
                activity.binding.thirdPage.visibility=View.GONE

                // The tab for the visible page gets teal_700 and the other tabs get teal_200.
                val color = ContextCompat.getColor(activity, R.color.teal_700)
                val colorStateList = ColorStateList.valueOf(color)
                h1.f_2.c(
                    activity.binding.firstTab,
                    colorStateList
                )
                val color2 = ContextCompat.getColor(activity, R.color.teal_200)
                val colorStateList2 = ColorStateList.valueOf(color2)
                h1.f_2.c(
                    activity.binding.secondTab,
                    colorStateList2
                )
                val color3 = ContextCompat.getColor(activity, R.color.teal_200)
                val colorStateList3 = ColorStateList.valueOf(color3)

                h1.f_2.c(
                    activity.binding.thirdTab,
                    colorStateList3
                )
                activity.binding.animatedImage.visibility = View.GONE
            }
            1 -> {
                // The launcher receives the "pro" identifier and decides itself whether the
                // paywall is shown.
                activity.paywallActivityLauncher.launchIfNeeded("pro")
            }
            2 -> {
                // The ad is requested before the music state changes.
                activity.showInterstitialAd()
                // The !! throws if preferences has not been set on the activity yet.
                val preferences = activity.preferences!!
                // A missing soundFusePref counts as on, so the first tap turns the music off.
                if ((preferences.sharedPreferences as SharedPreferences).getBoolean("soundFusePref", true)) {
                    preferences.setSoundFusePref(false)
                    activity.stopMusic()
                    activity.binding.musicButton.setImageResource(R.drawable.ic_music_off)
                } else {
                    preferences.setSoundFusePref(true)
                    activity.binding.musicButton.setImageResource(R.drawable.ic_musicnote_r)
                    activity.playMusic()
                }
            }
            3 -> {
                // Unlike mode 0, opening this page first requests an interstitial ad.
                activity.showInterstitialAd()
                activity.binding.animatedImage.clearAnimation()
                activity.binding.animatedImage.animate().cancel()
                activity.binding.animatedOverlay.clearAnimation()
                activity.binding.animatedOverlay.animate().cancel()
                activity.timer.cancel()
                activity.timer.purge()
                activity.stopMusic()
                Glide.with(activity).clear(activity.binding.animatedImage)
                val color = ContextCompat.getColor(activity, R.color.teal_700)
                val colorStateList = ColorStateList.valueOf(color)
                h1.f_2.c(
                    activity.binding.secondTab,
                    colorStateList
                )
                activity.binding.secondPage.visibility=View.VISIBLE
                activity.binding.animatedImage.visibility = View.GONE
                activity.binding.thirdPage.visibility=View.GONE
                activity.binding.firstPage.visibility=View.GONE

                val color2 = ContextCompat.getColor(activity, R.color.teal_200)
                val colorStateList2 = ColorStateList.valueOf(color2)
                h1.f_2.c(
                    activity.binding.thirdTab,
                    colorStateList2
                )
                val color3 = ContextCompat.getColor(activity, R.color.teal_200)
                val colorStateList3 = ColorStateList.valueOf(color3)

                h1.f_2.c(
                    activity.binding.firstTab,
                    colorStateList3
                )
            }
            4 -> {
                // Only the second and third tabs are recolored here.
                activity.showInterstitialAd()
                activity.binding.animatedImage.clearAnimation()
                activity.binding.animatedImage.animate().cancel()
                activity.binding.animatedOverlay.clearAnimation()
                activity.binding.animatedOverlay.animate().cancel()
                activity.timer.cancel()
                activity.timer.purge()
                activity.stopMusic()
                Glide.with(activity).clear(activity.binding.animatedImage)
                activity.binding.animatedImage.visibility = View.GONE
                activity.binding.thirdPage.visibility=View.VISIBLE
                activity.binding.secondPage.visibility=View.GONE
                activity.binding.firstPage.visibility=View.GONE

                val color = ContextCompat.getColor(activity, R.color.teal_200)
                val colorStateList = ColorStateList.valueOf(color)
                h1.f_2.c(
                    activity.binding.secondTab,
                    colorStateList
                )
                val color2 = ContextCompat.getColor(activity, R.color.teal_700)
                val colorStateList2 = ColorStateList.valueOf(color2)
                h1.f_2.c(
                    activity.binding.thirdTab,
                    colorStateList2
                )
            }
            else -> {
                // Shows the toolbar and hides its trigger until the delayed callback swaps them
                // back.
                activity.binding.toolbar.visibility = View.VISIBLE
                activity.binding.toolbarTrigger.visibility = View.GONE
                val toolbar = activity.binding.toolbar
                val toolbarTrigger = activity.binding.toolbarTrigger
                // The callback runs on the main thread after activity.fallbackDelayMs. Each tap
                // posts a new one and none are removed, so after rapid taps the earliest pending
                // callback hides the toolbar first.
                val handler: Handler = Handler(Looper.getMainLooper())
                handler.postDelayed({toolbar.visibility=View.GONE
                toolbarTrigger.visibility=View.VISIBLE},activity.fallbackDelayMs)
            }
        }
    }
}
