/*
 * Handles clicks on the sound choices and the timer confirm action, writing the choice into
 * MainActivity's prefs and then calling startAction with the current shared translation value. The
 * sound branches stop current music, set the sound flag, record the track number both in prefs and
 * on the activity, and close the music panel. The timer branch reads pickedHours and
 * pickedMinutes, which TimeValueListener fills as the pickers change, and persists them together
 * with the total duration in milliseconds. Because translation is a Ref.FloatRef, the value passed
 * on each click is whatever was last written to element, for example by TranslationClickListener.
 */
package app.candlelight.listeners

import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.ImageViewCompat
import com.elsalor.candlelightsns.MainActivity
import com.elsalor.candlelightsns.R
import kotlin.jvm.internal.Ref

/**
 * Indexes 0..3 pick a sound and store musicChoice as index + 1. Any other index saves the timer
 * from pickedHours and pickedMinutes.
 */
class TimerClickListener(private val activity: MainActivity, private val translation: Ref.FloatRef, private val index: Int) : View.OnClickListener {

    /**
     * Every branch dereferences activity.prefs with !!, so prefs must be set before any of these
     * views can be clicked.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Any sound choice sets soundFusePref to true and puts the volume-up icon on
                // ivVolume, so the flag and the icon agree afterwards.
                activity.prefs!!.soundFusePref = true
                activity.binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
                activity.stopMusic()
                // musicChoice is persisted in prefs while musicMemIs keeps the same number on the
                // activity; the four sound branches differ only in this number, 1 to 4.
                activity.prefs!!.musicChoice = 1
                activity.musicMemIs = 1
                // The music panel closes, its icon is tinted gray_dark and the main candle is
                // shown again before startAction receives translation.element.
                activity.binding.clMusicContainer.visibility = View.GONE
                ImageViewCompat.setImageTintList(activity.binding.ivMusic, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_dark)))
                activity.binding.ivMainCandle.visibility = View.VISIBLE
                activity.startAction(translation.element)
            }
            1 -> {
                activity.prefs!!.soundFusePref = true
                activity.binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
                activity.stopMusic()
                activity.prefs!!.musicChoice = 2
                activity.musicMemIs = 2
                activity.binding.clMusicContainer.visibility = View.GONE
                ImageViewCompat.setImageTintList(activity.binding.ivMusic, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_dark)))
                activity.binding.ivMainCandle.visibility = View.VISIBLE
                activity.startAction(translation.element)
            }
            2 -> {
                activity.prefs!!.soundFusePref = true
                activity.binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
                activity.stopMusic()
                activity.prefs!!.musicChoice = 3
                activity.musicMemIs = 3
                activity.binding.clMusicContainer.visibility = View.GONE
                ImageViewCompat.setImageTintList(activity.binding.ivMusic, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_dark)))
                activity.binding.ivMainCandle.visibility = View.VISIBLE
                activity.startAction(translation.element)
            }
            3 -> {
                activity.prefs!!.soundFusePref = true
                activity.binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
                activity.stopMusic()
                activity.prefs!!.musicChoice = 4
                activity.musicMemIs = 4
                activity.binding.clMusicContainer.visibility = View.GONE
                ImageViewCompat.setImageTintList(activity.binding.ivMusic, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_dark)))
                activity.binding.ivMainCandle.visibility = View.VISIBLE
                activity.startAction(translation.element)
            }
            else -> {
                // The raw pickedHours is saved here. pickedMinutes is saved only after the
                // zero-duration check, so the stored minutes already include that change.
                ImageViewCompat.setImageTintList(activity.binding.ivTimer, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_dark)))
                activity.prefs!!.sharedPreferences.edit().putInt("timePicker1", activity.pickedHours).apply()
                // A zero duration is stored as one minute
                if (activity.pickedHours == 0 && activity.pickedMinutes == 0)
                    // For example, 0 h 0 min becomes 0 h 1 min, which gives timerMillis of 60,000.
                    activity.pickedMinutes = 1
                activity.prefs!!.sharedPreferences.edit().putInt("timePicker2", activity.pickedMinutes).apply()
                // Converting pickedHours to Long first
                // keeps the hours product from overflowing Int. For example, 1 hour and 30 minutes give
                // 3,600,000 + 1,800,000 = 5,400,000 ms.
                val timerMillis = activity.pickedHours.toLong() * 60 * 60 * 1000 + activity.pickedMinutes * 60000
                // timeToRunMill holds the full duration in milliseconds, computed from the same
                // hours and minutes just saved under timePicker1 and timePicker2.
                activity.prefs!!.sharedPreferences.edit().putLong("timeToRunMill", timerMillis).apply()
                // As in the sound branches, the picker container closes and the candle is shown
                // before startAction is called.
                activity.binding.timePickerContainer.visibility = View.GONE
                activity.binding.ivMainCandle.visibility = View.VISIBLE
                activity.startAction(translation.element)
            }
        }
    }
}
