/*
 * Shows one word's picture, text, translation, examples and sound, and lets its owner edit or
 * delete it. The word, list id and owner flag come from navigation arguments and are stored in a
 * fragment-scoped WordDetailViewModel, which loads images, prepares sound and deletes, reporting
 * back through LiveData observed in onCreate. An activity-scoped WordSharedViewModel brings back a
 * word saved on the edit screen and receives the deleted word. initData and initClicks read the
 * state that onCreate sets.
 */
package com.dornevan.lerni.ui.word_detail

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.word_edit.WordSharedViewModel
import com.dornevan.lerni.utils.BottomSheetUtils
import com.dornevan.lerni.utils.extensions.observe
import com.google.android.material.bottomsheet.BottomSheetDialog

class WordDetailsFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_worddetails
    /**
     * When true, a saved word taken from the shared view model is consumed by clearing
     * wordViewModel.wordModel after it is shown; onCreate overwrites it from the arguments.
     */
    private var editReceiver = true

    /**
     * Holds a single remove entry calling viewModel.delete(); deleteWord dismisses it when the
     * result arrives.
     */
    private val menuBSD: BottomSheetDialog by lazy {  // lazy as it works with requireContext()
        BottomSheetUtils.createMenu(requireContext(), listOf(
            BottomSheetUtils.BottomSheetMenuButtonProperty(getString(R.string.alert_remove), { viewModel.delete() }, R.color.pinkHard)
        ))
    }

    lateinit var viewModel: WordDetailViewModel
    private lateinit var wordViewModel: WordSharedViewModel
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // detail view model is scoped to this fragment
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory)
            .get(WordDetailViewModel::class.java).also { vm ->
                vm.soundLD.observe(this, ::soundPrepared)
                // The delete result drives deleteWord, and a prepared player drives soundPrepared.
                vm.deleteSuccessLD.observe(this, ::deleteWord)
            }
        // shared view model is scoped to the activity
        wordViewModel = ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory)
            .get(WordSharedViewModel::class.java).also { vm ->
                vm.savedWordLD.observe(this, ::setWord)
            }

        // These arguments fill the state that populateData, the sound click and the edit
        // navigation read.
        val args: WordDetailsFragmentArgs by navArgs()
        viewModel.wordModel = args.word
        viewModel.wordListId = args.wordlistId
        viewModel.owned = args.owned
        editReceiver = args.editReceiver

    }

    /**
     * Null emissions are ignored; a non-null word replaces the shown one and redraws the screen.
     */
    private fun setWord(wordModel: WordModel?) {
        wordModel?.let {
            viewModel.wordModel = it
            populateData()
            if(editReceiver) wordViewModel.wordModel = null
        }
    }

    override fun initData() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).visibility = View.VISIBLE
        if (viewModel.owned) {
            requireView().findViewById<ImageButton>(R.id.toolbar_more_btn).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).visibility = View.VISIBLE
        }
        // When a saved word is already pending, its observer draws it through setWord, so the
        // argument word is drawn here only when none is pending.
        if(wordViewModel.savedWordLD.value == null)
            populateData()
    }

    private fun populateData() {
        // Without a picture the image is cleared, so a previous word's picture does not stay
        // visible.
        viewModel.wordModel.picture?.let {
            viewModel.loadImage(it, requireView().findViewById(R.id.worddetail_image))
        } ?: requireView().findViewById<ImageView>(R.id.worddetail_image).apply {
            setImageDrawable(null)
            invalidate()
        }
        requireView().findViewById<TextView>(R.id.worddetail_title).text = viewModel.wordModel.word
        requireView().findViewById<TextView>(R.id.worddetail_translation).text = viewModel.wordModel.translation
        // Each example becomes sentence, translation and a blank line, so two examples give
        // "s1\nt1\n\ns2\nt2\n\n" and an empty list gives empty text.
        requireView().findViewById<TextView>(R.id.worddetail_examples).text = viewModel.wordModel.examples.joinToString (separator = "", transform =  {"${it.sentence}\n${it.translation}\n\n"})
        if (viewModel.wordModel.sound != null)
            requireView().findViewById<ImageView>(R.id.sound_img).visibility = View.VISIBLE
    }

    override fun initClicks() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener { navigateUp() }
        requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).setOnClickListener { navigateTo(WordDetailsFragmentDirections.actionWordDetailFragmentToWordEditFragment(viewModel.wordModel, viewModel.wordListId)) }
        requireView().findViewById<ImageButton>(R.id.toolbar_more_btn).setOnClickListener { menuBSD.show() }
        // The listener is attached only if the word has a sound when clicks are set up.
        if(viewModel.wordModel.sound != null)
            requireView().findViewById<ConstraintLayout>(R.id.worddetail_sound_layout).setOnClickListener {
                // The first tap has no player yet, so it shows progress, hides the icon and asks
                // for preparation; soundPrepared restores the icon and plays, and later taps
                // replay the prepared player.
                viewModel.soundLD.value?.let {
                    it.start()
                } ?: run {
                    requireView().findViewById<ProgressBar>(R.id.sound_progress).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sound_img).visibility = View.INVISIBLE
                    viewModel.playSound(viewModel.wordModel.sound!!)
                }
            }
    }

    //region listeners

    private fun deleteWord(success: Boolean) {
        // The menu closes whether or not deletion succeeded.
        menuBSD.dismiss()
        if(success) {
            // The shared view model gets the deleted word and its pending word is cleared before
            // leaving the screen.
            wordViewModel.deletedWord = viewModel.wordModel
            wordViewModel.wordModel = null
            popBackStack()
        }
    }

    private fun soundPrepared(mediaPlayer: MediaPlayer) {
        requireView().findViewById<ProgressBar>(R.id.sound_progress).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.sound_img).visibility = View.VISIBLE
        mediaPlayer.start()
    }
    //endregion

}
