// Stand-in for Firebase Analytics (not served here): a plain instance that sends nothing.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
