/*
 * Makes a LinearLayoutManager size each child along its scroll axis to 80% of the padded space, so
 * the following item shows at the edge. All three layout-params factories pass the parent's result
 * through applyPeekSize, which sets only the width in horizontal orientation or only the height in
 * vertical orientation.
 */
package com.elroren.music.retro

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes each item to a fraction of the available space so the next item peeks in.
 */
class PeekingLinearLayoutManager(
    context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    private val peekRatio = 0.8f
    private fun horizontalSpace(): Int {
        return width - paddingLeft - paddingRight
    }

    private fun verticalSpace(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * Example: a horizontal list 1000px wide with 20px padding on each side gives (960 *
     * 0.8).toInt() = 768px per item, while the height is left as the parent set it.
     */
    private fun applyPeekSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> layoutParams.width =
                (horizontalSpace() * peekRatio).toInt()

            LinearLayoutManager.VERTICAL -> layoutParams.height =
                (verticalSpace() * peekRatio).toInt()
        }
        return layoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(c, attrs))
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(lp))
    }
}
