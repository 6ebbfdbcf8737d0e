package app.candlelight.listeners

import com.elsalor.candlelightsns.MainActivity
import com.shawnlin.numberpicker.NumberPicker

/**
 * Index 0 writes pickedHours and any other index writes pickedMinutes. TimerClickListener reads
 * both values when saving the timer.
 */
class TimeValueListener(private val activity: MainActivity, private val index: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, value: Int) {
        when (index) {
            0 -> activity.pickedHours = value
            else -> activity.pickedMinutes = value
        }
    }
}
