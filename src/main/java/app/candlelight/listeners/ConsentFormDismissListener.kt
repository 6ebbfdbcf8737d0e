package app.candlelight.listeners

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

// Treats a dismissed consent form without errors as consent given.
class ConsentFormDismissListener(private val manager: ConsentManager) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // A dismissal with any error is recorded as no consent, so the flag is written either way.
        if (formError == null) {
            manager.settings.consentGiven = true
        } else {
            manager.settings.consentGiven = false
        }
    }
}
