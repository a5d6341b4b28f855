/*
 * Screen for choosing either the app's interface language or the language being learned, chosen by
 * the mode navigation argument. The view model's current-language LiveData rebuilds the list, a
 * row click stores the pick, and the button sends it back to the view model. A success result then
 * navigates according to the direction argument. Both nested enums travel as Parcelable navigation
 * arguments, each written as its constant name.
 */
package com.dornevan.lerni.ui.language

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.utils.LanguageUtils
import com.dornevan.lerni.utils.extensions.observe

class LanguageFragment : BaseFragment()
{
	override val layoutId: Int = R.layout.fragment_language

	private lateinit var viewModel: LanguageViewModel
	private lateinit var languageAdapter: LanguageAdapter
	private var currentPick: LanguageModel? = null
	private lateinit var orgMode: LanguageFragmentMode
	private lateinit var direction: LanguageFragmentDestDirection

	//lifecycle	////////////////////////////////////////
	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		// The view model comes from the activity's factory but is scoped to this fragment, and the
		// observers are registered before the superclass call.
		viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory).get(LanguageViewModel::class.java)
		observe(viewModel.successLiveData, ::languageChangeCallback)
		observe(viewModel.currentLangAppLD, ::populateLangApp)
		observe(viewModel.currentLangLearnLD, ::populateLangLearn)
		observe(viewModel.errorLD, ::showError)
		view.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.set_languageTitle)
		super.onViewCreated(view, savedInstanceState)
	}

	override fun initData()
	{
		// The navArgs delegate reads the arguments lazily on first access; the mode decides which
		// current language the view model loads, and any other value loads nothing.
		val args: LanguageFragmentArgs by navArgs()
		orgMode = args.mode
		direction = args.direction
		when (orgMode)
		{
			LanguageFragmentMode.interf ->
			{
				viewModel.getApplicationLang()
			}
			LanguageFragmentMode.learning ->
			{
				viewModel.getLearnLang()
			}
			else ->
			{
			}
		}
	}

	override fun initClicks()
	{
		requireView().findViewById<Button>(R.id.language_button).setOnClickListener {
			when (orgMode)
			{
				// The non-null assertion relies on languageClick, which enables the button only
				// when a pick is set.
				LanguageFragmentMode.interf -> viewModel.changeApplicationLanguage(currentPick!!.language)
				LanguageFragmentMode.learning -> viewModel.changeLearningLanguage(currentPick!!.language)
				else -> {
				}
			}
		}
	}

	private fun populateLangApp(lang: LanguageEnum)
	{
		// A new adapter is built each time the current language is emitted, so a repeated emission
		// replaces the list instead of appending to it.
		languageAdapter = LanguageAdapter(0, { languageClick(it) })
		with(requireView().findViewById<RecyclerView>(R.id.recycler_language)) {
			adapter = languageAdapter
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		}

		val context = requireContext()
		// The boolean asks for the interface-language list here and the learning-language list in
		// populateLangLearn, with the current language mapped to a choice.
		val languages = LanguageUtils.createLanguageList(context, true, LanguageUtils.mapEnumToChoice(lang))
		languageAdapter.submitList(languages)
		// Preselecting the first row enables the button at once; an empty list would throw
		// IndexOutOfBoundsException here.
		languageClick(languages[0])
		requireView().findViewById<TextView>(R.id.language_title).text = getString(R.string.lang_interfaceTitle)
	}

	private fun populateLangLearn(lang: LanguageEnum)
	{

		languageAdapter = LanguageAdapter(0, { languageClick(it) })
		with(requireView().findViewById<RecyclerView>(R.id.recycler_language)) {
			adapter = languageAdapter
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		}

		val context = requireContext()
		val languages = LanguageUtils.createLanguageList(context, false, LanguageUtils.mapEnumToChoice(lang))
		languageAdapter.submitList(languages)
		languageClick(languages[0])
		requireView().findViewById<TextView>(R.id.language_title).text = getString(R.string.lang_learnTitle)
	}

	private fun languageClick(language: LanguageModel?)
	{
		currentPick = language
		// The button is usable only while a pick exists, and clicking a null row disables it
		// again.
		requireView().findViewById<Button>(R.id.language_button).isEnabled = (currentPick != null)
	}

	private fun languageChangeCallback(success: Boolean)
	{
		if (success)
		{
			// The success flag is cleared before the fragment acts on it.
			viewModel.cleanSuccess()
			if (orgMode == LanguageFragmentMode.interf)
			{
				// Only an interface-language change recreates the activity, and navigation below
				// still runs afterwards.
				requireActivity().recreate()
			}
			when (direction)
			{
				// This reopens the same fragment in learning mode with dashboard as its next
				// direction, so the flow goes interface, then learning, then dashboard.
				LanguageFragmentDestDirection.learning -> navigateTo(
					LanguageFragmentDirections.actionLanguageFragmentSelf(LanguageFragmentMode.learning, LanguageFragmentDestDirection.dashboard)
				)
				LanguageFragmentDestDirection.dashboard -> navigateTo(LanguageFragmentDirections.actionLanguageFragmentToWordListDashboardFragment())
				LanguageFragmentDestDirection.up -> navigateUp()
				else -> {
				}
			}
		}
	}

	//nav arg	////////////////////////////////////////
	enum class LanguageFragmentMode : Parcelable
	{
		interf,
		learning;

		override fun describeContents(): Int
		{
			return 0
		}

		// Only the constant name is written, and createFromParcel reverses it with valueOf; a
		// missing string fails the non-null assertion and an unknown name throws
		// IllegalArgumentException.
		override fun writeToParcel(parcel: Parcel, flags: Int)
		{
			parcel.apply {
				writeString(this@LanguageFragmentMode.name)
			}
		}

		companion object CREATOR : Parcelable.Creator<LanguageFragmentMode>
		{
			override fun createFromParcel(parcel: Parcel): LanguageFragmentMode
			{
				return LanguageFragmentMode.valueOf(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<LanguageFragmentMode?>
			{
				return arrayOfNulls(size)
			}

		}
	}

	//LanguageFragmentDestDirection

	enum class LanguageFragmentDestDirection : Parcelable
	{
		// These values choose where languageChangeCallback goes after a successful change.
		dashboard,
		up,
		learning;

		override fun describeContents(): Int
		{
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int)
		{
			parcel.apply {
				writeString(this@LanguageFragmentDestDirection.name)
			}
		}

		// This reads back the name written by writeToParcel, with the same failure cases as the
		// mode enum.
		companion object CREATOR : Parcelable.Creator<LanguageFragmentDestDirection>
		{
			override fun createFromParcel(parcel: Parcel): LanguageFragmentDestDirection
			{
				return LanguageFragmentDestDirection.valueOf(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<LanguageFragmentDestDirection?>
			{
				return arrayOfNulls(size)
			}

		}

	}
}
