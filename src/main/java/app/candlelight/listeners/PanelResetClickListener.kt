/*
 * On click, collapses a dialog panel down to its title: the title is made visible, the input,
 * button and five images are hidden, and the dialog is dismissed one second later.
 */
package app.candlelight.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

class PanelResetClickListener(private val title: TextView, private val input: EditText, private val button: Button, private val imageOne: ImageView, private val imageTwo: ImageView, private val imageThree: ImageView, private val imageFour: ImageView, private val imageFive: ImageView, private val dialog: MaterialDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        title.visibility = View.VISIBLE
        // GONE rather than INVISIBLE takes these views out of layout, so they use no space while
        // the title shows during the delay.
        input.visibility = View.GONE
        button.visibility = View.GONE
        imageOne.visibility = View.GONE
        imageTwo.visibility = View.GONE
        imageThree.visibility = View.GONE
        imageFour.visibility = View.GONE
        imageFive.visibility = View.GONE
        // Posting on the main looper with a 1000 ms delay leaves the title showing for one second
        // before the dialog is dismissed.
        Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() },1000L)
    }
}
