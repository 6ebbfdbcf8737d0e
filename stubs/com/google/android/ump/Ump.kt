// Stand-in for Google's User Messaging Platform consent SDK (not served here). Plain: the consent
// status and whether a form is available are values the caller sets, a form always loads, and
// its show() reports the user's dismissal with no error.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class ConsentInformation {
    var consentStatus = ConsentStatus.UNKNOWN
    var isConsentFormAvailable = false

    object ConsentStatus {
        const val UNKNOWN = 0
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }
}

class ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener) = listener.onConsentFormDismissed(null)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

object UserMessagingPlatform {
    @JvmStatic
    fun loadConsentForm(context: Context, success: OnConsentFormLoadSuccessListener, failure: OnConsentFormLoadFailureListener) =
        success.onConsentFormLoadSuccess(ConsentForm())

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}
