// Stand-in for Direction of the yuyakaido card stack view (com.yuyakaido.android:card-stack-view),
// which no registry serves. Only the horizontal swipe directions, the ones the app allows.
package com.yuyakaido.android.cardstackview

enum class Direction {
    Left, Right;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)
    }
}
