// Stand-in for CardStackListener of the yuyakaido card stack view
// (com.yuyakaido.android:card-stack-view), which no registry serves. Only the swipe callback.
package com.yuyakaido.android.cardstackview

interface CardStackListener {
    /** Called after the top card was swiped away; topPosition already points at the next card. */
    fun onCardSwiped(direction: Direction)
}
