/*
 * Draws a rounded horizontal bar whose filled part grows with `mProgress`, read as a percentage.
 * The starting value comes from an XML attribute and defaults to 50; `setProgressBar` replaces it
 * and triggers a redraw. Each draw paints the full grey track first and then the coloured fill on
 * top of it.
 */
package com.dornevan.lerni.ui.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dornevan.lerni.R

class WordListProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs){

    private val paint : Paint = Paint()
    private val cornerRadius = 30F
    private val backgroundColor = ContextCompat.getColor(context, R.color.greyButton)
    private val greenColor = ContextCompat.getColor(context, R.color.greenHard)
    private val yellowColor = ContextCompat.getColor(context, R.color.yellowHard)
    private val redColor = ContextCompat.getColor(context, R.color.orangeHard)
    private var mProgress: Int

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.WordListProgressBar, 0, 0).apply {
            try {
                mProgress = getInteger(R.styleable.WordListProgressBar_wlp_progress, 50)
            }finally {
                recycle()
            }
        }
    }
    fun setProgressBar(progress: Int){
        mProgress = progress
        invalidate()
        requestLayout()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill width scales with progress; with a measured width of 200 and progress 30, the
        // fill is 60 pixels wide.
        val mWidth: Float = measuredWidth * (mProgress/ 100F)

        //Draw Background
        paint.color = backgroundColor
        canvas.drawRoundRect(0F, 0F, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)

        //Draw Progress
        paint.color = when{
            mProgress <= 50 -> { redColor }
            mProgress < 100 -> { yellowColor }
            else -> { greenColor }
        }
        canvas.drawRoundRect(0F, 0F, mWidth, height.toFloat(), cornerRadius, cornerRadius, paint)
    }

    /**
     * This keeps whatever size the superclass measured, so the layout parameters alone set the
     * bar's size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        val height = measuredHeight
        setMeasuredDimension(width, height)
    }

}
