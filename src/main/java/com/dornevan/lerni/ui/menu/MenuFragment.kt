/*
 * Menu screen that shows the account name, status and language flag, and links to settings,
 * dictionary, repetitions and learning. Its own view model loads the account and language data,
 * and the results arrive through LiveData observers. Learning is a two-step flow through a view
 * model shared at activity scope. Picking a list in the bottom sheet sets an ID, which triggers a
 * detail request and closes the sheet. When the details arrive, the fragment navigates to the
 * learn screen with them.
 */
package com.dornevan.lerni.ui.menu

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.bottom_fragment.PickLearnListBottomFragment
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel
import com.dornevan.lerni.utils.AccountUtils
import com.dornevan.lerni.utils.extensions.observe

class MenuFragment : BaseFragment() {

    private lateinit var viewModel: MenuViewModel

    /**
     * The dismiss callback clears learnClicked so the sheet can be opened again.
     */
    private val bottomSheet by lazy { PickLearnListBottomFragment { learnClicked = false } }

    private lateinit var pickListViewModel: PickWordListSharedViewModel

    /**
     * Guard against opening the bottom sheet twice. It is set on a learn tap and cleared by the
     * sheet's callback.
     */
    var learnClicked = false

    override val layoutId: Int
        get() = R.layout.fragment_menu

    override fun initData() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).visibility = View.VISIBLE
    }

    override fun initClicks() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener {
            navigateUp()
        }

        requireView().findViewById<ConstraintLayout>(R.id.menu_settings_layout).setOnClickListener {
            navigateTo(MenuFragmentDirections.actionMenuFragmentToSettingsMenuFragment())
        }

        requireView().findViewById<ConstraintLayout>(R.id.menu_dictionary_layout).setOnClickListener{
            navigateTo(MenuFragmentDirections.actionMenuFragmentToWordListDashboardFragment())
        }

        requireView().findViewById<ConstraintLayout>(R.id.menu_repetitions_layout).setOnClickListener{
            navigateTo(MenuFragmentDirections.actionMenuFragmentToRepetitionsFragment())
        }

        requireView().findViewById<ConstraintLayout>(R.id.menu_learn_layout).setOnClickListener {
            // Stops rapid repeated taps from trying to show the same sheet instance again while it
            // is still open.
            if (!learnClicked) {
                learnClicked = true
                bottomSheet.show(childFragmentManager, "menu_learn_fragment")
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so each new instance gets its own view model.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory).get(MenuViewModel::class.java)
        observe(viewModel.accountLD, ::populateInfo)
        observe(viewModel.languageLiveData, ::setLanguageIcon)
        observe(viewModel.errorLD, ::showError)

        // Scoped to the activity, so every fragment that gets it through the activity shares the
        // picked ID and details.
        pickListViewModel = ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory).get(PickWordListSharedViewModel::class.java)
        observe(pickListViewModel.pickedListIdLD, ::pickListToLearn)
        observe(pickListViewModel.pickedListDetailsLD, ::navigateToLearn)
        super.onViewCreated(view, savedInstanceState)

        // Starts both loads only after the observers above are attached, so their results reach
        // populateInfo and setLanguageIcon.
        viewModel.getAccountInfo()
        viewModel.getLanguageInfo()
    }

    private fun populateInfo(accountInfo: AccountInfoModel) {
        requireView().findViewById<TextView>(R.id.profile_username_textview).text =
                AccountUtils.getName(accountInfo)
        requireView().findViewById<TextView>(R.id.profile_status_text).text = accountInfo.status
    }

    private fun setLanguageIcon(languageChoice: LanguageModel.LanguageChoice) {
        // A language with no flag resource leaves the current image unchanged.
        languageChoice.langEnum.flagRes?.let {
            requireView().findViewById<ImageView>(R.id.profile_language_image).setImageResource(it)
        }
    }

    private fun pickListToLearn(pickedListId: String?) {
        // A null ID means nothing is picked, so nothing happens.
        pickedListId?.let {
            pickListViewModel.getWordListDetail(it)
            bottomSheet.dismiss()
            // Resets the ID after use. The null check above turns that null value into a no-op
            // here.
            pickListViewModel.setPickedListId(null)
        }
    }


    private fun navigateToLearn(wordListDetailModel: WordListDetailModel?) {
        wordListDetailModel?.let {
            // Clears the shared pick before navigating, while the details are still held in it.
            pickListViewModel.clearPickedList()
            navigateTo(MenuFragmentDirections.actionMenuFragmentToLearnFragment(it))
        }
    }

}
