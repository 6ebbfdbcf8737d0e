/*
 * When run, hides the Toolbar with GONE and shows the ImageView; index 0 and every other index
 * take the same steps, so index leaves the outcome unchanged.
 */
package app.candlelight.listeners

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar

class VisibilitySwapRunnable(private val firstView: Toolbar, private val secondView: ImageView, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                firstView.visibility = View.GONE
                secondView.visibility = View.VISIBLE
            }
            else -> {
                firstView.visibility = View.GONE
                secondView.visibility = View.VISIBLE
            }
        }
    }
}
