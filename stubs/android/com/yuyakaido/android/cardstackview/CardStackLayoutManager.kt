// Stand-in for CardStackLayoutManager of the yuyakaido card stack view
// (com.yuyakaido.android:card-stack-view), which no registry serves. It lays out the top card (at
// topPosition) filling the view, and the next card under it, shrunk by the scale interval and moved
// by the translation interval (dp) so it peeks out. CardStackView calls swipe when a horizontal
// drag is long enough; the card then goes without animation.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CardStackLayoutManager(
    private val context: Context,
    private val listener: CardStackListener
) : RecyclerView.LayoutManager() {

    /** Adapter position of the card on top. Each swipe advances it by one. */
    var topPosition = 0
        private set

    private var stackFrom = StackFrom.Bottom
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var translationInterval = 8f
    private var scaleInterval = 0.95f

    fun setStackFrom(stackFrom: StackFrom) {
        this.stackFrom = stackFrom
    }

    /** Only swipes in these directions are taken. */
    fun setDirections(directions: List<Direction>) {
        this.directions = directions
    }

    fun setTranslationInterval(translationInterval: Float) {
        this.translationInterval = translationInterval
    }

    fun setScaleInterval(scaleInterval: Float) {
        this.scaleInterval = scaleInterval
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        topPosition = topPosition.coerceAtMost(state.itemCount)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, View.MeasureSpec.EXACTLY)
        val shift = when (stackFrom) {
            StackFrom.Bottom -> translationInterval * context.resources.displayMetrics.density
        }
        // The card under the top one is added first, so the top card is drawn over it.
        for (position in minOf(topPosition + 1, state.itemCount - 1) downTo topPosition) {
            val card = recycler.getViewForPosition(position)
            addView(card)
            card.measure(widthSpec, heightSpec)
            layoutDecorated(card, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val under = position != topPosition
            // Views are reused, so a drag offset left on a swiped card is cleared here.
            card.translationX = 0f
            card.translationY = if (under) shift else 0f
            card.scaleX = if (under) scaleInterval else 1f
            card.scaleY = card.scaleX
        }
    }

    // Cards added or removed before the top card move topPosition, so the same card stays on top;
    // a list that replaces the whole old one starts at its first card.
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        if (positionStart < topPosition) topPosition += itemCount
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        if (positionStart < topPosition) topPosition -= minOf(itemCount, topPosition - positionStart)
    }

    /** Swipes the top card away, if there is one and the direction is allowed. */
    internal fun swipe(direction: Direction) {
        if (direction !in directions || topPosition >= itemCount) return
        topPosition++
        requestLayout()
        listener.onCardSwiped(direction)
    }
}
