// Stand-in for CardStackView of the yuyakaido card stack view (com.yuyakaido.android:card-stack-view),
// which no registry serves. A RecyclerView for CardStackLayoutManager: the top card follows a
// horizontal drag, and a drag longer than a quarter of the view's width swipes it left or right.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardStackView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    // A horizontal drag is taken from the card's clickable children, which then get a cancel.
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> if (abs(e.x - downX) > touchSlop && isHorizontal(e)) return true
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = layoutManager as? CardStackLayoutManager ?: return super.onTouchEvent(e)
        val topCard = manager.findViewByPosition(manager.topPosition)
        val dx = e.x - downX
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> topCard?.translationX = dx
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                topCard?.translationX = 0f
                if (e.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 4 && isHorizontal(e)) {
                    manager.swipe(if (dx > 0) Direction.Right else Direction.Left)
                }
            }
        }
        return true
    }

    private fun isHorizontal(e: MotionEvent) = abs(e.x - downX) > abs(e.y - downY)
}
