/*
 * Launches the app through Host under Robolectric, calls Host.candleShown, then prints the title
 * and the visible view tree of the first screen, indented by depth, before Host.end closes the
 * controller.
 */
package com.elsalor.candlelightsns

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's start: launches the app as the phone would and prints its first screen. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val controller = Host.launch()
        val activity = controller.get()
        Host.candleShown(activity)
        println("${activity.title} - first screen:")
        show(activity.window.decorView, 0)
        Host.end(controller)
    }

    private fun show(view: View, depth: Int) {
        // A hidden view stops the recursion, so its whole subtree is skipped.
        if (view.visibility != View.VISIBLE) return
        // Views without an id (View.NO_ID is -1) have no entry name, so they print none.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val what = when (view) {
            is TextView -> "\"${view.text}\""
            is ImageView -> view.drawable?.let { image ->
                val res = shadowOf(image).createdFromResId
                // A drawable not built from a resource reports 0, so its class name is printed
                // instead.
                if (res > 0) view.resources.getResourceEntryName(res) else image.javaClass.simpleName
            } ?: ""
            else -> ""
        }
        // Views with no id, text or image are not printed, but their children still are, one level
        // deeper.
        if (id.isNotEmpty() || what.isNotEmpty()) println("  ".repeat(depth) + "${view.javaClass.simpleName} $id $what")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
    }
}
