package app.candlelight.listeners

import android.app.Activity
import com.elsalor.candlelightsns.Prefs
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation

// Holds the UMP consent objects and the settings helper for one activity.
class ConsentManager(val activity : Activity) {
    /**
     * Both lateinit fields must be set before the listeners read them, or the read throws.
     */
    lateinit var consentInformation : ConsentInformation
    lateinit var form: ConsentForm
    val settings = Prefs(activity)
}
