// Leaves [space] pixels between a list's items.
package com.motorola.motoaccount.sdk.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only positions above 0 get a top gap, so n items get n−1 gaps and the first stays flush.
        // A view that is being removed reports NO_POSITION (−1) and gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
