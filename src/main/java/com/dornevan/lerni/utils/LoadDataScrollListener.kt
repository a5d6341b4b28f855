/*
 * Fires a callback when a NestedScrollView is scrolled close to the bottom of its first child.
 */
package com.dornevan.lerni.utils

import androidx.core.view.children
import androidx.core.widget.NestedScrollView

class LoadDataScrollListener(private val onThresholdCallback: () -> Unit) :
    NestedScrollView.OnScrollChangeListener {

    companion object {
        private const val THRESHOLD = 0.85f
    }

    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Throws if the scroll view has no child.
        val contentHeight = scrollView.children.first().height
        val scrollPosition = (scrollY + scrollView.height).toFloat()
        // For example, a view height of 800, scrollY of 1000 and content height of 2000 give
        // 1800/2000 = 0.9, which passes 0.85. The callback fires on every scroll change past the
        // threshold.
        val ratio = scrollPosition / contentHeight
        if (ratio >= THRESHOLD) {
            // Load more data
            onThresholdCallback.invoke()
        }
    }
}
