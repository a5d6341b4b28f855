package com.dornevan.lerni.utils

import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction

/**
 * Card stack listener with empty bodies, so a caller overrides only the events it needs.
 */
abstract class SimpleCardStackListener : CardStackListener {
    override fun onCardSwiped(direction: Direction) {}
}
