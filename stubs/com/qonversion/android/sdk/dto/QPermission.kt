// Stand-in for Qonversion's permission record (not served here).
package com.qonversion.android.sdk.dto

class QPermission(val permissionID: String, private val active: Boolean) {
    fun isActive() = active
}
