package app.candlelight.listeners

import com.elsalor.candlelightsns.MainActivity
import picker.ValueChangedListener

/**
 * Index 0 writes spareCounterA and any other index writes spareCounterB. TimerClickListener reads
 * both values when saving the timer.
 */
class TimeValueListener(private val activity: MainActivity, private val index: Int) : ValueChangedListener {
    override fun onValueChanged(value: Int) {
        when (index) {
            0 -> activity.spareCounterA = value
            else -> activity.spareCounterB = value
        }
    }
}
