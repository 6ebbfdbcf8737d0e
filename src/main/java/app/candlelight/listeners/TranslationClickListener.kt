package app.candlelight.listeners

import android.content.res.ColorStateList
import android.view.View
import com.elsalor.candlelightsns.MainActivity
import com.elsalor.candlelightsns.R
import kotlin.jvm.internal.Ref

/**
 * Each index selects a candle: candleSelect is index + 1 for 0..5, and any other index (negative
 * or above 5) stores 7. Indexes 0, 3, 5 and the fallback scale distance by largeScreenCoefficient;
 * 1, 2 and 4 use smallScreenCoefficient.
 */
class TranslationClickListener(private val activity: MainActivity, private val translation: Ref.FloatRef, private val distance: Int, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
       when (index){
           0->{
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               // preferences must already be set; the !! throws if it is null.
               activity.preferences!!.candleSelect = 1
               activity.binding.panelTwo.visibility = View.VISIBLE
               // The offset goes into the shared FloatRef before the animation starts, so this
               // animation and later listeners holding the same ref use the new value.
               translation.element = distance * activity.largeScreenCoefficient
               activity.startAnimations(translation.element)
           }
           1-> {
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               activity.preferences!!.candleSelect = 2
               activity.binding.panelTwo.visibility = View.VISIBLE
               translation.element = distance * activity.smallScreenCoefficient
               activity.startAnimations(translation.element)}
           2->{
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               activity.preferences!!.candleSelect = 3
               activity.binding.panelTwo.visibility = View.VISIBLE
               translation.element = distance * activity.smallScreenCoefficient
               activity.startAnimations(translation.element)}
           3->{
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               activity.preferences!!.candleSelect = 4
               activity.binding.panelTwo.visibility = View.VISIBLE
               translation.element = distance * activity.largeScreenCoefficient
               activity.startAnimations(translation.element)}
           4->{
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               activity.preferences!!.candleSelect = 5
               activity.binding.panelTwo.visibility = View.VISIBLE
               translation.element = distance * activity.smallScreenCoefficient
               activity.startAnimations(translation.element)}
           5->{
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               activity.preferences!!.candleSelect = 6
               activity.binding.panelTwo.visibility = View.VISIBLE
               translation.element = distance * activity.largeScreenCoefficient
               activity.startAnimations(translation.element)}
           else-> {
               activity.binding.panelOne.visibility = View.GONE
               h1.f_2.c(
                   activity.binding.iconOne,
                   ColorStateList.valueOf(
                       androidx.core.content.ContextCompat.getColor(
                           activity,
                           R.color.clickedDrawable
                       )
                   )
               )
               activity.preferences!!.candleSelect = 7
               activity.binding.panelTwo.visibility = View.VISIBLE
               translation.element = distance * activity.largeScreenCoefficient
               activity.startAnimations(translation.element)}
       }
    }
}
