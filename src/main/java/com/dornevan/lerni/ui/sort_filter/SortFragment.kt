/*
 * Lists every sort mode, treats the one passed in through SortFragmentArgs as the current setting,
 * and returns the user's pick through the activity-scoped SortFilterSharedViewModel. onCreate must
 * run before initData first touches the adapter, because the lazy adapter copies currentSetting
 * when it is built. A tap on a row stores the sort and destTab in the view model and then
 * navigates up. The back button navigates up without storing anything, so the view model keeps
 * whatever it held before.
 */
package com.dornevan.lerni.ui.sort_filter

import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.DictionariesTabStateModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.listadapters.BaseModel
import com.dornevan.lerni.ui.listadapters.SortFilterAdapter
import com.dornevan.lerni.utils.extensions.setVisible

class SortFragment : BaseFragment() {

    lateinit var viewModel: SortFilterSharedViewModel
    override val layoutId: Int = R.layout.fragment_sortfilter

    var destTab: Int = 0

    /**
     * Passed to the adapter; this screen never switches to filter mode.
     */
    val currentMode = SortFilterSharedViewModel.SortFilterFragmentMode.sort


    var currentSetting: List<BaseModel> = listOf()

    val sortFilterAdapter by lazy {
        SortFilterAdapter(currentMode, currentSetting.toMutableList()) {
            // Hand the picked sort and its tab to the shared view model, then go back
            viewModel.selectedSort = it
            viewModel.selectedTab = destTab
            navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so the screen this one returns to reads
        // the same instance and sees the stored choice.
        viewModel =
            ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory).get(
                SortFilterSharedViewModel::class.java)
        val args: SortFragmentArgs by navArgs()
        destTab=args.destTab
        // Wrapped in a one-item list because the adapter takes its current setting as a list of
        // BaseModel.
        currentSetting= listOf(args.pickedSort)

    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.ap_sort)
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setVisible(true)
        requireView().findViewById<LinearLayout>(R.id.sortfilter_sort_layout).setVisible(true)
        val rv = requireView().findViewById<RecyclerView>(R.id.sortfilter_sort_rv)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = sortFilterAdapter
        // Offers every WordListSortMode constant, in declaration order.
        sortFilterAdapter.submitList(DictionariesTabStateModel.WordListSortMode.values().toList())
    }

    override fun initClicks() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener {
            navigateUp()
        }
    }


}
