package app.candlelight.listeners

import android.view.View
import com.elsalor.candlelightsns.MainActivity
import D2.c_2

/**
 * Both branches open the store listing first and then dismiss the dialog, so index does not change
 * behavior.
 */
class DialogDismissClickListener(private val activity: MainActivity, private val dialog: c_2, private val index: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                activity.openStoreListing()
                dialog.dismiss()
            }
            else -> {
                activity.openStoreListing()
                dialog.dismiss()
            }
        }
    }
}
