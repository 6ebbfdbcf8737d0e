/*
 * Applies a candle choice: each click closes the candle panel, tints the candle icon gray_dark,
 * saves candleSelect, shows the main candle and recomputes the translation before passing it to
 * startAction. The new translation is distance multiplied by one of two coefficients read from
 * MainActivity, so the same distance gives a different offset depending on which candle is chosen.
 * translation is a Ref.FloatRef, so every listener built with the same instance, such as
 * TimerClickListener, passes this new value to startAction on its next click. After the branch
 * runs, the result is also saved in prefs as screenCooficentMem.
 */
package app.candlelight.listeners

import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.ImageViewCompat
import com.elsalor.candlelightsns.MainActivity
import com.elsalor.candlelightsns.R
import kotlin.jvm.internal.Ref

/**
 * Each index selects a candle: candleSelect is index + 1 for 0..5, and any other index (negative
 * or above 5) stores 7. Indexes 0, 3, 5 and the fallback scale distance by translationYCooficent1;
 * 1, 2 and 4 use translationYCooficent2.
 */
class TranslationClickListener(private val activity: MainActivity, private val translation: Ref.FloatRef, private val distance: Int, private val index: Int) : View.OnClickListener {
    /**
     * Branches differ only in the candleSelect number and which coefficient multiplies distance;
     * the panel, tint, visibility and startAction steps are the same in each.
     */
    override fun onClick(view: View) {
       when (index){
           0->{
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               activity.prefs!!.candleSelect = 1
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               // The Int distance is widened to Float by the multiplication; for example, distance
               // 200 with a coefficient of 0.25f stores 50f.
               translation.element = distance * activity.translationYCooficent1
               // element is written before startAction, so the value passed here and the value
               // later saved to screenCooficentMem are the same one.
               activity.startAction(translation.element)
           }
           1-> {
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               activity.prefs!!.candleSelect = 2
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               // Each branch overwrites translation.element from distance rather than from its
               // previous value, so repeated clicks do not compound the offset.
               translation.element = distance * activity.translationYCooficent2
               activity.startAction(translation.element)}
           2->{
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               activity.prefs!!.candleSelect = 3
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               translation.element = distance * activity.translationYCooficent2
               activity.startAction(translation.element)}
           3->{
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               activity.prefs!!.candleSelect = 4
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               translation.element = distance * activity.translationYCooficent1
               activity.startAction(translation.element)}
           4->{
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               activity.prefs!!.candleSelect = 5
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               translation.element = distance * activity.translationYCooficent2
               activity.startAction(translation.element)}
           5->{
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               activity.prefs!!.candleSelect = 6
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               translation.element = distance * activity.translationYCooficent1
               activity.startAction(translation.element)}
           else-> {
               activity.binding.clCandleContainer.visibility = View.GONE
               ImageViewCompat.setImageTintList(
                   activity.binding.ivCandle,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.gray_dark
                       )
                   )
               )
               // Every index outside 0..5 maps to the same stored value 7, so distinct
               // out-of-range indexes cannot be told apart from candleSelect.
               activity.prefs!!.candleSelect = 7
               activity.binding.ivMainCandle.visibility = View.VISIBLE
               translation.element = distance * activity.translationYCooficent1
               activity.startAction(translation.element)}
       }
       // Runs after whichever branch was taken, storing the translation that branch computed so it
       // can be read back from prefs later.
       activity.prefs!!.screenCooficentMem = translation.element
    }
}
