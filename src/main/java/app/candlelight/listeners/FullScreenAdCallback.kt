package app.candlelight.listeners

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elsalor.candlelightsns.MainActivity

/**
 * With index 0, mInterstitialAd is cleared after dismissal or a failed show. With any other index,
 * it is cleared as soon as the ad shows.
 */
class FullScreenAdCallback(private val activity: MainActivity, private val index: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        when (index) {
            0 -> activity.mInterstitialAd = null
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (index) {
            0 -> activity.mInterstitialAd = null
        }
    }
    override fun onAdShowedFullScreenContent() {
        when (index) {
            0 -> {}
            else -> activity.mInterstitialAd = null
        }
    }
}
