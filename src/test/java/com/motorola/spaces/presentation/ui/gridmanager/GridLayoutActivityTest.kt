/*
 * Opens the grid-layout screen for id 7, checks the three options and their default selection,
 * selects the second option through its row's button, and expects apply to close the activity.
 */
package com.motorola.spaces.presentation.ui.gridmanager

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.motorola.motoaccount.sdk.gridmanager.GridListAdapter
import com.motorola.spaces.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class GridLayoutActivityTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun aSpaceGridIsPickedFromTheOptionsAndApplyCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GridLayoutActivity::class.java).putExtra("id", 7L)
        val activity = Robolectric.buildActivity(GridLayoutActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.grid_option_list)
        val adapter = list.adapter as GridListAdapter
        // Each option reads as columns x rows, so the list must be 4x4, 4x5 and 5x5 in that order,
        // and the first option starts selected.
        assertEquals(listOf("4x4", "4x5", "5x5"), adapter.items.map { "${it.columns}x${it.rows}" })
        assertTrue(adapter.items.first().selected)

        // Scrolling and idling the main looper lays out row 1, so
        // findViewHolderForAdapterPosition(1) returns a holder and not null.
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val second = list.findViewHolderForAdapterPosition(1) as GridListAdapter.Holder
        second.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click exactly one option is selected, and it is the second.
        assertEquals(listOf(false, true, false), adapter.items.map { it.selected })

        activity.findViewById<android.view.View>(R.id.apply_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
