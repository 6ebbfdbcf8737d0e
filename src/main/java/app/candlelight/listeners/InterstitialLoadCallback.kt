/*
 * Keeps MainActivity.mInterstitialAd in step with interstitial load results: a successful load
 * stores the new ad, and a failed load sets the field to null, dropping any ad loaded before.
 */
package app.candlelight.listeners

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.elsalor.candlelightsns.MainActivity

class InterstitialLoadCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(loadedInterstitialAd: InterstitialAd) {
        activity.mInterstitialAd = loadedInterstitialAd
    }
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.mInterstitialAd = null
    }
}
