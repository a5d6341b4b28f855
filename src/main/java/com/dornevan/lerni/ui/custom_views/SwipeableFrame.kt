/*
 * Frame layout that reports horizontal flings to two callbacks while leaving other touches to its
 * children. Each touch goes through the gesture detector first in `onInterceptTouchEvent`. The
 * nested listener sets the shared `flingDone` flag, and that flag decides whether the frame takes
 * over the touch stream from its children. `onDown` clears the flag at the start of each gesture.
 */
package com.dornevan.lerni.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

class SwipeableFrame(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs){

    class SimpleSwipeDetector(private val swipeableFrame: SwipeableFrame) : GestureDetector.SimpleOnGestureListener() {

        companion object{
            val SWIPE_DISTANCE_THRESHOLD = 50
            val SWIPE_VELOCITY_THRESHOLD = 100
        }

        /**
         * Returning true keeps the detector tracking the gesture so that a later fling can be
         * reported.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            swipeableFrame.flingDone = false
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                // A null start or end event throws here; the catch block swallows it and the
                // method falls through to return false.
                val diffX = e2!!.x - e1!!.x
                val diffY = e2.y - e1.y
                // Only mostly horizontal movement counts; with diffX -80, diffY 20 and velocityX
                // -500, both thresholds pass and the left callback runs.
                if (abs(diffX) > abs(diffY)){
                    if (abs(diffX) > SWIPE_DISTANCE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD){
                        if (diffX > 0){
                            swipeableFrame.mOnSwipeRight()
                        }else{
                            swipeableFrame.mOnSwipeLeft()
                        }
                        swipeableFrame.flingDone = true
                        return true
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            swipeableFrame.flingDone = false
            return false
        }

    }

    private var mOnSwipeRight: () -> Unit = {}
    private var mOnSwipeLeft: () -> Unit = {}
    private var flingDone: Boolean = false

    private val gestureDetector = GestureDetectorCompat(context, SimpleSwipeDetector(this))

    /**
     * Children get the events until a fling is recognised; after that, returning true hands the
     * rest of the gesture to this frame.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(ev)
        return flingDone
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    fun setOnSwipeRight(callback: () -> Unit){
        mOnSwipeRight = callback
    }

    fun setOnSwipeLeft(callback: () -> Unit){
        mOnSwipeLeft = callback
    }

}
