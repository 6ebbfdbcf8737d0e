// Stand-in for the Qonversion billing SDK (not served here). It answers as the store does for a
// user who has not paid: a purchase does not go through, and restore and checkPermissions report
// the permissions held, none at first. Only a caller's own change to `permissions` (a test's) makes
// one active; a purchase then goes through with those permissions.
package com.qonversion.android.sdk

import android.app.Activity
import com.qonversion.android.sdk.dto.QPermission

object Qonversion {
    val permissions: MutableMap<String, QPermission> = LinkedHashMap()

    @JvmStatic
    fun purchase(context: Activity, id: String, callback: QonversionPermissionsCallback) {
        if (permissions.values.any { it.isActive() }) {
            callback.onSuccess(permissions.toMap())
        } else {
            callback.onError(QonversionError("The purchase of $id did not go through"))
        }
    }

    @JvmStatic
    fun restore(callback: QonversionPermissionsCallback) = callback.onSuccess(permissions.toMap())

    @JvmStatic
    fun checkPermissions(callback: QonversionPermissionsCallback) = callback.onSuccess(permissions.toMap())
}

interface QonversionPermissionsCallback {
    fun onSuccess(permissions: Map<String, QPermission>)
    fun onError(error: QonversionError)
}

class QonversionError(val description: String)
