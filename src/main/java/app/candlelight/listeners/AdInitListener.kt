/*
 * Receives the ad SDK's initialization-complete callback and takes no action, leaving the reported
 * InitializationStatus unread.
 */
package app.candlelight.listeners

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
    }
}
