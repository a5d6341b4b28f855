/*
 * Lists every word-list level as a selectable filter and hands the chosen levels back through an
 * activity-scoped SortFilterSharedViewModel. onCreate must run first, because it fetches the view
 * model and reads the incoming levels and the destination tab. The lazily built adapter and the
 * apply button both rely on those values. initData then fills the toolbar and the list, and
 * initClicks wires the back, clear and apply buttons.
 */
package com.dornevan.lerni.ui.sort_filter

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.listadapters.BaseModel
import com.dornevan.lerni.ui.listadapters.SortFilterAdapter
import com.dornevan.lerni.utils.extensions.setVisible

class FiltersFragment : BaseFragment() {
    lateinit var viewModel: SortFilterSharedViewModel
    override val layoutId = R.layout.fragment_sortfilter
    val currentMode = SortFilterSharedViewModel.SortFilterFragmentMode.filter
    var currentSetting: List<BaseModel> = listOf()
    /**
     * Holds the tab index from the arguments, which is written to viewModel.selectedTab only when
     * apply is pressed.
     */
    private var destTab : Int = 0

    /**
     * The adapter is built on first use, which happens in initData, so currentSetting has already
     * been filled in onCreate. toMutableList copies the list, so later changes to currentSetting
     * do not reach the adapter. The item callback stores the item as selectedSort and then leaves
     * the screen.
     */
    val sortFilterAdapter: SortFilterAdapter by lazy {
        SortFilterAdapter(currentMode, currentSetting.toMutableList()) {
            viewModel.selectedSort = it
            navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).viewModelFactory.apply {
            viewModel = ViewModelProvider(requireActivity(), this)
                .get(SortFilterSharedViewModel::class.java)
        }
        // navArgs reads the fragment's arguments bundle and throws if a required argument is
        // missing.
        val args: FiltersFragmentArgs by navArgs()
        destTab = args.destTab
        // WordListLevelEnum implements BaseModel, so the picked levels serve as the current setting
        // as they are.
        currentSetting = args.pickedFilters.toList()
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.toolbar_title).also {
            it.text = getString(R.string.ap_filters)
        }

        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).also {
            it.setVisible(true)
        }

        requireView().findViewById<ConstraintLayout>(R.id.sortfilter_filter_layout).also {
            it.setVisible(true)
        }

        // Every level constant becomes a row, whatever was picked before.
        requireView().findViewById<RecyclerView>(R.id.sortfilter_filter_rv).let {
            it.layoutManager =
                LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = sortFilterAdapter
            sortFilterAdapter.submitList(WordListLevelEnum.values().toList())
        }
    }

    override fun initClicks() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn)
            .setOnClickListener {
                navigateUp()
            }

        requireView().findViewById<Button>(R.id.sortfilter_filter_btn)
            .setOnClickListener {
                navigateUp()
            }

        requireView().findViewById<TextView>(R.id.sortfilter_filter_clear_btn)
            .setOnClickListener {
                // Clearing only empties the adapter's selection and redraws every row. Nothing
                // reaches the view model until apply is pressed.
                sortFilterAdapter.currentSetting = mutableListOf()
                sortFilterAdapter.notifyDataSetChanged()
            }

        requireView().findViewById<Button>(R.id.sortfilter_filter_btn)
            .setOnClickListener {
                val selectedFilters = sortFilterAdapter.currentSetting
                    .map { WordListLevelEnum.valueOf(it.getId) }
                viewModel.selectedFilters = selectedFilters
                viewModel.selectedTab = destTab
                navigateUp()
            }
    }
}
