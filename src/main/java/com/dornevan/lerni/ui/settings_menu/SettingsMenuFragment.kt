/*
 * Settings menu screen that shows the current interface and learning languages and opens the
 * profile, password and language screens. A SettingsMenuViewModel built with the activity's
 * factory feeds it through LiveData. The two language observers fill the flag and text views, and
 * errors go to showError. Logout runs as a chain of callbacks, from logout() through clearData()
 * to the welcome screen, and isLoggingOut guards it against repeat taps.
 */
package com.dornevan.lerni.ui.settings_menu

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.language.LanguageFragment
import com.dornevan.lerni.utils.extensions.observe
import kotlinx.android.synthetic.main.fragment_settingsmenu.*
import java.util.Locale

class SettingsMenuFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_settingsmenu
    private lateinit var viewModel: SettingsMenuViewModel

    /**
     * Set on the first logout tap and never cleared in this class, so later taps on this fragment
     * instance do nothing.
     */
    private var isLoggingOut = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(
                this@SettingsMenuFragment,
                (requireActivity() as BaseActivity).viewModelFactory
        ).get(
                SettingsMenuViewModel::class.java
        ).apply {
            observe(this@SettingsMenuFragment, appLanguageLD, ::setAppLanguageIcon)
            observe(this@SettingsMenuFragment, learnLanguageLD, ::setLearnLanguageIcon)
            observe(this@SettingsMenuFragment, errorLD, ::showError)
            // Success on logoutCompleteLD triggers clearData(), and success on clearCompleteLD
            // then navigates to the welcome screen.
            observe(this@SettingsMenuFragment, clearCompleteLD, ::finishLogout)
            observe(this@SettingsMenuFragment, logoutCompleteLD, ::getClearDataSuccess)
        }

        // viewModel is assigned before the base call, so code reached from it can read the
        // lateinit field without an UninitializedPropertyAccessException.
        super.onViewCreated(view, savedInstanceState)

        // These results arrive through the observers registered above and fill the flag and text
        // views.
        viewModel.getApplicationLanguageInfo()
        viewModel.getLearningLanguageInfo()
    }

    override fun initData() {
        toolbar_hamburger.visibility = View.VISIBLE
        toolbar_title.text = getString(R.string.set_title)
    }

    override fun initClicks() {
        toolbar_hamburger.setOnClickListener { navigateUp() }

        settingsmenu_data_layout.setOnClickListener {
            navigateTo(SettingsMenuFragmentDirections.actionSettingsMenuFragmentToSettingsProfileDataFragment())
        }

        settingsmenu_password_layout.setOnClickListener {
            navigateTo(SettingsMenuFragmentDirections.actionSettingsMenuFragmentToSettingsNewPasswordFragment())
        }

        settingsmenu_app_lang_layout.setOnClickListener {
            // Both language rows open the same LanguageFragment, told by the mode (interf or
            // learning) which language to change and by direction up where to return.
            navigateTo(
                SettingsMenuFragmentDirections.actionSettingsMenuFragmentToLanguageFragment(
                        LanguageFragment.LanguageFragmentMode.interf,
                        LanguageFragment.LanguageFragmentDestDirection.up
                )
            )
        }

        settingsmenu_learn_lang_layout.setOnClickListener {
            navigateTo(
                SettingsMenuFragmentDirections.actionSettingsMenuFragmentToLanguageFragment(
                        LanguageFragment.LanguageFragmentMode.learning,
                        LanguageFragment.LanguageFragmentDestDirection.up
                )
            )
        }

        settingsmenu_logout_text.setOnClickListener {
            if (!isLoggingOut) {
                viewModel.logout()
                isLoggingOut = true
            }
        }
    }

    private fun setAppLanguageIcon(languageChoice: LanguageModel.LanguageChoice) {
        // When flagRes is null the flag view keeps whatever drawable it already had.
        languageChoice.langEnum.flagRes?.let {
            settingsmenu_app_lang_flag.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
        }
        // The interface row shows orgTextRes while the learning row shows langTextRes. Lowercasing
        // with Locale.ROOT keeps the result independent of the device locale's casing rules.
        settingsmenu_app_lang_text.text = getString(languageChoice.langEnum.orgTextRes).lowercase(Locale.ROOT)
    }

    private fun setLearnLanguageIcon(languageChoice: LanguageModel.LanguageChoice) {
        languageChoice.langEnum.flagRes?.let {
            settingsmenu_learn_lang_flag.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
        }
        settingsmenu_learn_lang_text.text = getString(languageChoice.langEnum.langTextRes).lowercase(Locale.ROOT)
    }

    /**
     * A false result ends the chain here, leaving data uncleared and the screen unchanged while
     * isLoggingOut stays set.
     */
    private fun getClearDataSuccess(isSuccess: Boolean) {
        if (isSuccess) viewModel.clearData()
    }

    /**
     * A false result leaves the user on the settings screen, with isLoggingOut still set.
     */
    private fun finishLogout(isSuccess: Boolean) {
        if (isSuccess) {
            navigateTo(SettingsMenuFragmentDirections.actionSettingsMenuFragmentToWelcomeFragment())
        }
    }

}
