/*
 * A custom view that draws a row of dots and moves a highlight along it as a looping progress
 * animation. The size and number of dots come from XML attributes. The view measures itself to fit
 * them exactly, and startProgress posts a self-repeating runnable that moves the highlight on and
 * redraws every 50 ms until stopProgress removes it.
 */
package com.dornevan.lerni.ui.animation_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dornevan.lerni.R
import java.util.ArrayList

class ProgressDots : View {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Any attribute left out falls back to a radius and spacing of 10 pixels and a count of 3.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressDots, 0, 0)
        try {
            mDotRadius = a.getDimension(R.styleable.ProgressDots_dot_radius, 10f)
            mDotSpacing = a.getDimension(R.styleable.ProgressDots_dot_spacing, 10f)
            mDotCount = a.getInteger(R.styleable.ProgressDots_dot_count, 3)
        } finally {
            a.recycle()
            // The paints are built here, after mDotCount is known, so the list has one paint per
            // dot.
            mPaints = ArrayList()
            for (i in 0 until mDotCount) {
                mPaints.add(createPaint(i))
            }
        }
    }

    private val mPaints: MutableList<Paint>

    // Current dot that should be highlighted
    private var mSelectedDot = 0

    private val mDotRadius: Float
    private val mDotSpacing: Float

    private var mDotCount = 3

    // Custom colors for the dots
    private val mDotDefaultColor = ContextCompat.getColor(context, R.color.greyMedium)
    private val mDotSelectedColor = ContextCompat.getColor(context, R.color.violetHard)

    private val mDelayTime = 50L

    private val mHandler = Handler()

    private fun createPaint(position: Int): Paint {
        val paint = Paint()
        paint.color = if (position == mSelectedDot) mDotSelectedColor else mDotDefaultColor
        return paint
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Throws if the canvas is null.
        createDots(canvas!!)
    }

    private fun createDots(canvas: Canvas) {
        for (i in 0 until mDotCount) {
            // Refresh the highlight so the selected dot moves with each frame
            mPaints[i].color = if (i == mSelectedDot) mDotSelectedColor else mDotDefaultColor
            // Each centre sits one radius in from the dot's left edge. With a radius of 10 and a
            // spacing of 10, the centres are at x = 10, 40 and 70.
            canvas.drawCircle(
                (i * 2 + 1) * mDotRadius + i * mDotSpacing,
                mDotRadius,
                mDotRadius,
                mPaints[i]
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Ignores the parent's size limits and sums the diameters and the gaps. With a radius of
        // 10, a spacing of 10 and 3 dots, that gives 20*3 + 2*10 = 80 wide and 20 high.
        val totalWidth = mDotRadius.toInt() * 2 * mDotCount + (mDotCount - 1) * mDotSpacing.toInt()
        val desiredHeight = mDotRadius.toInt() * 2

        setMeasuredDimension(totalWidth, desiredHeight)
    }

    private val mRunnable: Runnable = object : Runnable {

        override fun run() {
            // Advance to the next selected dot
            if (mDotCount != 0)
                mSelectedDot = (mSelectedDot + 1) % mDotCount

            invalidate()
            // Re-posting itself keeps the loop going until removeCallbacks cancels it.
            mHandler.postDelayed(this, mDelayTime)
        }
    }

    fun startProgress() {
        mSelectedDot = 0
        // Removing any pending run first keeps a second start from running two loops, which would
        // move the highlight twice as fast. The first run then moves the highlight right away, so
        // dot 1 is the first one lit when there is more than one dot.
        mHandler.removeCallbacks(mRunnable)
        mHandler.post(mRunnable)
    }

    fun stopProgress() {
        // Ends the loop, but the highlight stays on whichever dot was last selected.
        mHandler.removeCallbacks(mRunnable)
        invalidate()
    }
}
