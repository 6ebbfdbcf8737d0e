/*
 * Click listener for one star of a three-star rating: mode 0 sets rating 1, mode 1 sets 2, and any
 * other mode sets 3. Each click shows the text field and button, gilds the stars up to the chosen
 * one and greys the rest. It then writes the rating into the shared Ref.IntRef, so the code
 * holding that ref can read it.
 */
package app.candlelight.listeners

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.elsalor.candlelightsns.R
import kotlin.jvm.internal.Ref

// Updates the visible star UI and selected rating value.
class StarRatingListener(val textField: EditText, val button : Button,
                         val firstStar : ImageView, val secondStar : ImageView,
                         val thirdStar : ImageView, val stars : Ref.IntRef, val mode : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mode == 0) {
            textField.visibility = View.VISIBLE

            button.visibility = View.VISIBLE

            firstStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            secondStar.setImageResource(R.drawable.ic_star_rate_24px)
            thirdStar.setImageResource(R.drawable.ic_star_rate_24px)
            stars.element = 1
        }
        else if (mode == 1) {
            textField.visibility = View.VISIBLE

            button.visibility = View.VISIBLE

            // Example: tapping this star after the mode 2 star turns the third star grey again and
            // moves stars.element from 3 to 2.
            firstStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            secondStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            thirdStar.setImageResource(R.drawable.ic_star_rate_24px)
            stars.element = 2
        }
        else {
            textField.visibility = View.VISIBLE

            button.visibility = View.VISIBLE

            firstStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            secondStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            thirdStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            stars.element = 3
        }

    }
}
