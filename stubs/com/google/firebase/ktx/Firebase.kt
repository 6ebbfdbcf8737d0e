// Stand-in for Firebase's Kotlin entry point (not served here): the receiver of the
// product extensions such as Firebase.analytics.
package com.google.firebase.ktx

object Firebase
