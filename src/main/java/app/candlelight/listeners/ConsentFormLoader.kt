/*
 * Continues the UMP consent flow once consent info has updated. If a form is available it loads
 * one, then either shows it when the consent status is REQUIRED or records consent as given; a
 * load failure records consent as not given. All state passes through the shared ConsentManager,
 * whose lateinit consentInformation must be set before these callbacks run.
 */
package app.candlelight.listeners

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

// The loader chains the UMP flow: consent updated -> form loaded -> show or accept.
class ConsentFormLoader(
    private val manager: ConsentManager
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(formError: FormError) {
        manager.settings.consentGiven = false
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        // manager.form is lateinit, so it must be assigned here before the show call below reads
        // it.
        manager.form = consentForm
        if (manager.consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            manager.form.show(manager.activity, ConsentFormDismissListener(manager))
        } else {
            manager.settings.consentGiven = true
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        if (manager.consentInformation.isConsentFormAvailable) {
            // Two new loaders act as the success and failure listeners; both share this manager.
            // When no form is available, settings are left unchanged.
            UserMessagingPlatform.loadConsentForm(
                manager.activity,
                ConsentFormLoader(manager),
                ConsentFormLoader(manager)
            )
        }
    }
}
