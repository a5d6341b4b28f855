// Stand-in for StackFrom of the yuyakaido card stack view (com.yuyakaido.android:card-stack-view),
// which no registry serves. Only Bottom: the cards under the top one peek out below it.
package com.yuyakaido.android.cardstackview

enum class StackFrom {
    Bottom
}
