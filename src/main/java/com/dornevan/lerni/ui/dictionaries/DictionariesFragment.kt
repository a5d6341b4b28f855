/*
 * Shows the dictionary lists as a tabbed pager, and a picker-mode flag read from the navigation
 * arguments changes which toolbar controls appear and is passed on to the pager adapter and the
 * search screen. onCreate sets up the view model, its error and language observers, and the flag,
 * and initData depends on both. initData builds the pager and tabs, and initClicks wires the
 * toolbar buttons and tab selection. The chosen tab position lives in the view model, so
 * reselecting the current tab does nothing and the tab strip can be forced back to the stored
 * position.
 */
package com.dornevan.lerni.ui.dictionaries

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.language.LanguageFragment
import com.dornevan.lerni.utils.Consts
import com.dornevan.lerni.utils.SimpleOnTabSelectedListener
import com.dornevan.lerni.utils.extensions.observe
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.fragment_dictionaries.*

class DictionariesFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_dictionaries

    private lateinit var viewModel: DictionariesViewModel
    private lateinit var pagerAdapter: DictionariesAdapter
    private var pickerMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The view model is scoped to this fragment but built by the host activity's factory, so
        // the cast throws if the host is not a BaseActivity.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory)
            .get(DictionariesViewModel::class.java)

        observe(viewModel.errorLD, ::showError)
        observe(viewModel.learnLanguageLD, ::setLanguage)

        // The navArgs delegate rebuilds the arguments from the fragment's bundle, and a missing
        // flag reads as false.
        val args: DictionariesFragmentArgs by navArgs()
        pickerMode = args.isModePickList

    }

    override fun initData() {
        viewModel.getLearningLanguagesInfo()

        // The adapter takes pickerMode, so this must run after onCreate has read it; a limit of 1
        // keeps one page on each side of the visible one alive.
        pagerAdapter = DictionariesAdapter(this, pickerMode)
        dictionaries_vp.adapter = pagerAdapter
        dictionaries_vp.offscreenPageLimit = 1

        fillTabs()


        // The hamburger appears only outside picker mode, while the search and language buttons
        // appear in both modes.
        if (!pickerMode) toolbar_hamburger.visibility = View.VISIBLE
        toolbar_search_btn.visibility = View.VISIBLE

        toolbar_lang_btn.visibility = View.VISIBLE
        toolbar_title.text = getString(R.string.dict_title)

    }

    private fun fillTabs() {


        // Each tab is labelled by its position: the my-lists and featured constants get their own
        // strings, and any other position, such as a third page, gets the favourite label.
        TabLayoutMediator(wordlist_tablayout, dictionaries_vp) { tab, position ->

            tab.text = getString(
                when (position) {
                    Consts.DICTIONARIES_MY_LISTS_TAB -> R.string.dict_myLists
                    Consts.DICTIONARIES_FEATURED_TAB -> R.string.dict_recommended
                    else -> R.string.dict_favorite
                }
            )

        }.attach()


    }

    override fun initClicks() {
        toolbar_hamburger.setOnClickListener {
            navigateToMenu()
        }

        toolbar_lang_btn.setOnClickListener {
            navigateTo(
                DictionariesFragmentDirections.actionDictionariesFragmentToLanguageFragment(
                    LanguageFragment.LanguageFragmentMode.learning,
                    LanguageFragment.LanguageFragmentDestDirection.up
                )
            )
        }

        // The call is qualified because inside the anonymous listener a plain onTabSelected would
        // call the listener's own method again.
        wordlist_tablayout.addOnTabSelectedListener(object : SimpleOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                this@DictionariesFragment.onTabSelected(tab)
            }
        })
        // The search screen gets the same picker flag, so it opens in the same mode as this
        // screen.
        toolbar_search_btn.setOnClickListener {
            navigateTo(
                DictionariesFragmentDirections.actionDictionariesFragmentToWordListSearchFragment(
                    pickerMode
                )
            )
        }
    }

    private fun setLanguage(languages: Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>) {
        // Only the pair's second choice sets the flag icon, and if it has no flag resource the
        // button keeps its current image.
        languages.second.langEnum.flagRes?.let { flagRes ->
            toolbar_lang_btn.setImageDrawable(ContextCompat.getDrawable(requireContext(), flagRes))
        }

    }

    private fun onTabSelected(tab: TabLayout.Tab?) {
        // tab is asserted non-null, and only a change of position is stored, so reselecting the
        // current tab is ignored.
        if (viewModel.currentTabPosition != tab!!.position) {
            viewModel.currentTabPosition = tab.position

            getTabState()
        }
    }

    private fun getTabState() {
        val pos = wordlist_tablayout.selectedTabPosition
        // If the stored position is 1 while the strip shows 0, tab 1 is selected again; getTabAt
        // throws if the stored index has no tab.
        if (pos != viewModel.currentTabPosition) {// if position does not match current position.
            wordlist_tablayout.getTabAt(viewModel.currentTabPosition)!!.select()  //keep it at currentPosition
        }
    }
}
