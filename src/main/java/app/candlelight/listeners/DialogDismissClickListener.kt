/*
 * Handles a click inside a MaterialDialog by calling MainActivity.rateMe and then dismissing the
 * dialog; index 0 and every other index run the same two steps.
 */
package app.candlelight.listeners

import android.view.View
import com.elsalor.candlelightsns.MainActivity
import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissClickListener(private val activity: MainActivity, private val dialog: MaterialDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.rateMe()
                dialog.dismiss()
            }
            else -> {
                activity.rateMe()
                dialog.dismiss()
            }
        }
    }
}
