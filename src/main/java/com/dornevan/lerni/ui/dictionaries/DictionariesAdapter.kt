/*
 * Supplies the ViewPager2 dictionary tabs, building a page fragment for each position and passing
 * on the shared picker-mode flag.
 */
package com.dornevan.lerni.ui.dictionaries

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dornevan.lerni.utils.Consts

class DictionariesAdapter(fragment: Fragment, val pickerMode: Boolean) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int{
        return Consts.DICTIONARIES_TABS
    }

    override fun createFragment(position: Int): Fragment {
        return DictionariesPageFragment.getInstance(position, pickerMode)
    }
}
