package app.candlelight.listeners

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.view.View
import com.elsalor.candlelightsns.MainActivity
import com.elsalor.candlelightsns.R
import kotlin.jvm.internal.Ref

/**
 * Indexes 0..3 pick a sound and store musicChoice as index + 1. Any other index saves the timer
 * from spareCounterA and spareCounterB.
 */
class TimerClickListener(private val activity: MainActivity, private val translation: Ref.FloatRef, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Each sound choice stops the current music before the new choice is stored.
                activity.preferences!!.soundFusePref = true
                activity.binding.imageButton.setImageResource(R.drawable.sparkles)
                activity.stopMusic()
                activity.preferences!!.musicChoice = 1
                activity.binding.panelThree.visibility = View.GONE
                h1.f_2.c(activity.binding.iconTwo, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.clickedDrawable)))
                activity.binding.panelTwo.visibility = View.VISIBLE
                activity.startAnimations(translation.element)
            }
            1 -> {
                activity.preferences!!.soundFusePref = true
                activity.binding.imageButton.setImageResource(R.drawable.sparkles)
                activity.stopMusic()
                activity.preferences!!.musicChoice = 2
                activity.musicSelection = 2
                activity.binding.panelThree.visibility = View.GONE
                h1.f_2.c(activity.binding.iconTwo, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.clickedDrawable)))
                activity.binding.panelTwo.visibility = View.VISIBLE
                activity.startAnimations(translation.element)
            }
            2 -> {
                activity.preferences!!.soundFusePref = true
                activity.binding.imageButton.setImageResource(R.drawable.sparkles)
                activity.stopMusic()
                activity.preferences!!.musicChoice = 3
                activity.musicSelection = 3
                activity.binding.panelThree.visibility = View.GONE
                h1.f_2.c(activity.binding.iconTwo, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.clickedDrawable)))
                activity.binding.panelTwo.visibility = View.VISIBLE
                activity.startAnimations(translation.element)
            }
            3 -> {
                activity.preferences!!.soundFusePref = true
                activity.binding.imageButton.setImageResource(R.drawable.sparkles)
                activity.stopMusic()
                activity.preferences!!.musicChoice = 4
                activity.musicSelection = 4
                activity.binding.panelThree.visibility = View.GONE
                h1.f_2.c(activity.binding.iconTwo, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.clickedDrawable)))
                activity.binding.panelTwo.visibility = View.VISIBLE
                activity.startAnimations(translation.element)
            }
            else -> {
                // The raw spareCounterA is saved here. spareCounterB is saved only after the
                // zero-duration check, so the stored minutes already include that change.
                h1.f_2.c(activity.binding.iconThree, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.clickedDrawable)))
                (activity.preferences!!.sharedPreferences as SharedPreferences).edit().putInt("timePicker1", activity.spareCounterA).apply()
                // A zero duration is stored as one minute
                if (activity.spareCounterA == 0 && activity.spareCounterB == 0)
                    activity.spareCounterB = 1
                (activity.preferences!!.sharedPreferences as SharedPreferences).edit().putInt("timePicker2", activity.spareCounterB).apply()
                // spareCounterA counts hours and spareCounterB minutes. Converting A to Long first
                // keeps the hours product from overflowing Int. For example, A = 1 and B = 30 give
                // 3,600,000 + 1,800,000 = 5,400,000 ms.
                val timerMillis = activity.spareCounterA.toLong() * 60 * 60 * 1000 + activity.spareCounterB * 60000
                (activity.preferences!!.sharedPreferences as SharedPreferences).edit().putLong("timeToRunMill", timerMillis).apply()
                activity.binding.timePanel.visibility = View.GONE
                activity.binding.panelTwo.visibility = View.VISIBLE
                // translation is read, not changed, so the animation uses whatever offset the last
                // candle choice stored.
                activity.startAnimations(translation.element)
            }
        }
    }
}
