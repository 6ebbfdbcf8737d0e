/*
 * Exposes the app's settings as typed properties over one private SharedPreferences file; each
 * property reads and writes a single key and returns a fixed default while that key is absent.
 * Every setter goes through apply(), so the next getter sees the new value at once while the disk
 * write finishes in the background. Any Prefs made from the same context reads the same file,
 * which is how the tests see what the activity saved.
 */
package com.elsalor.candlelightsns

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in one private SharedPreferences file.
 */
class Prefs(context: Context) {
    /**
     * Public so callers can ask contains() for a key, which tells "never written" apart from a
     * stored value equal to the default.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.example.candlelightsns.prefs", Context.MODE_PRIVATE)

    var SUBSCRIBE_KEY_PREF: Boolean
        get() = sharedPreferences.getBoolean("SUBSCRIBE_KEY_PREF", false)
        set(value) = sharedPreferences.edit().putBoolean("SUBSCRIBE_KEY_PREF", value).apply()

    var candleSelect: Int
        get() = sharedPreferences.getInt("candleSelect", 1)
        set(value) = sharedPreferences.edit().putInt("candleSelect", value).apply()

    /**
     * Stays 0F until a session stores its slide distance in pixels, for example 0.3 of the window
     * height for candle 1.
     */
    var screenCooficentMem: Float
        get() = sharedPreferences.getFloat("screenCooficentMem", 0F)
        set(value) = sharedPreferences.edit().putFloat("screenCooficentMem", value).apply()

    var soundFusePref: Boolean
        get() = sharedPreferences.getBoolean("soundFusePref", true)
        set(value) = sharedPreferences.edit().putBoolean("soundFusePref", value).apply()

    /**
     * One-based: 1, 2 and 3 select the ocean, forest and candle sounds.
     */
    var musicChoice: Int
        get() = sharedPreferences.getInt("musicChoice", 1)
        set(value) = sharedPreferences.edit().putInt("musicChoice", value).apply()

    var timePicker1: Int
        get() = sharedPreferences.getInt("timePicker1", 0)
        set(value) = sharedPreferences.edit().putInt("timePicker1", value).apply()

    /**
     * Together with timePicker1 (hours), this defaults to 0 h 5 min, matching the 300000 ms
     * default below.
     */
    var timePicker2: Int
        get() = sharedPreferences.getInt("timePicker2", 5)
        set(value) = sharedPreferences.edit().putInt("timePicker2", value).apply()

    // The default run time is the 5 minutes that the pickers show by default.
    var timeToRunMill: Long
        get() = sharedPreferences.getLong("timeToRunMill", 300000)
        set(value) = sharedPreferences.edit().putLong("timeToRunMill", value).apply()

    /**
     * The stored key is capitalised, unlike the property, so code that checks the raw key must
     * spell it "ConsentGiven".
     */
    var consentGiven: Boolean
        get() = sharedPreferences.getBoolean("ConsentGiven", false)
        set(value) = sharedPreferences.edit().putBoolean("ConsentGiven", value).apply()
}
