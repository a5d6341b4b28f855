/*
 * Draws a horizontal row of four dots that show a level, colouring the first `mLevel` dots with
 * one colour chosen by the level and the rest grey. Radius, spacing and starting level come from
 * XML attributes read once in `init`; `setLevel` changes the level later and asks for a redraw.
 * `onMeasure` ignores the parent's constraints and sizes the view to exactly fit the dots.
 */
package com.dornevan.lerni.ui.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dornevan.lerni.R

class LevelDots(context: Context, attrs: AttributeSet?) : View(context, attrs){

    private val easyColor = ContextCompat.getColor(context, R.color.greenMedium)
    private val mediumColor = ContextCompat.getColor(context, R.color.yellowHard)
    private val hardColor = ContextCompat.getColor(context, R.color.orangeHard)
    private val ninjaColor = ContextCompat.getColor(context, R.color.violetMedium)

    private val mDotAmount = 4
    private val mDotDefaultColor = ContextCompat.getColor(context, R.color.greySoft)
    private val mDotRadius: Float
    private val mDotSpacing: Float
    private var mLevel: Int



    init {
        // Both dimensions default to 10 pixels and the level to 0 when the attribute is absent;
        // the typed array is recycled even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.LevelDots, 0, 0).apply {
            try {
                mDotRadius = getDimension(R.styleable.LevelDots_dot_radius, 10f)
                mDotSpacing = getDimension(R.styleable.LevelDots_dot_spacing, 10f)
                mLevel = getInteger(R.styleable.LevelDots_ld_level, 0)
            }finally {
                recycle()
            }
        }
    }

    /**
     * Levels of 0, below 0 or above 4 show all dots grey, because the colour lookup has no entry
     * for them.
     */
    fun setLevel(level: Int){
        mLevel = level
        invalidate()
        requestLayout()
    }
    private val paint: Paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        createDots(canvas, paint)
    }

    private fun createDots(canvas: Canvas, paint: Paint) {

        for (i in 0 until mDotAmount){
            // Dots with index at or past the level stay grey, so level 2 fills dots 0 and 1 and
            // leaves 2 and 3 grey.
            if (i >= mLevel){
                paint.color = mDotDefaultColor
            }else{
                paint.color = when(mLevel){
                    1 -> easyColor
                    2 -> mediumColor
                    3 -> hardColor
                    4 -> ninjaColor
                    else -> mDotDefaultColor
                }
            }

            // Each dot sits one diameter plus one spacing after the previous one; with radius 10
            // and spacing 10 the centres are at 10, 40, 70 and 100.
            val centerX = ((mDotRadius * (2 * i + 1)) + (mDotSpacing * i))

            // The centre Y equals the radius, so dots touch the top edge and fill the measured
            // height.
            canvas.drawCircle(centerX, mDotRadius, mDotRadius, paint)
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Radius and spacing are truncated to whole pixels; with radius 10 and spacing 10 this
        // gives 80 + 30 = 110, which matches the right edge of the last dot.
        val width = mDotRadius.toInt() * 2 * mDotAmount + (mDotAmount - 1) * mDotSpacing.toInt()
        val height = mDotRadius.toInt() * 2

        setMeasuredDimension(width, height)
    }
}
