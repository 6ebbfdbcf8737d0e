package com.elsalor.candlelightsns

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launchBeginsTheCandleSession() {
        val controller = Host.launch()
        val activity = controller.get()
        try {
            assertEquals(0, Host.candleShown(activity))
            val player = activity.mMediaPlayer!!
            assertEquals(R.raw.sound_ocean_0, shadowOf(player).sourceResId)
            assertTrue(player.isPlaying && player.isLooping)
        } finally {
            Host.end(controller)
        }
    }
}
