package app.candlelight.listeners

import com.elsalor.candlelightsns.MainActivity
import com.shawnlin.numberpicker.NumberPicker

/**
 * Index 0 writes milSec1 and any other index writes milSec2. TimerClickListener reads
 * both values when saving the timer.
 */
class TimeValueListener(private val activity: MainActivity, private val index: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, value: Int) {
        when (index) {
            0 -> activity.milSec1 = value
            else -> activity.milSec2 = value
        }
    }
}
