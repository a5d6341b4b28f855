package com.dornevan.lerni.utils

import com.google.android.material.tabs.TabLayout

/**
 * TabLayout listener with empty bodies, so a caller overrides only the events it needs.
 */
abstract class SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
