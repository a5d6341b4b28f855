/*
 * Builds the picture menu with a third delete entry. Each of the three entries is a function
 * object that holds the fragment and forwards to getImageFromGallery, getImageFromCamera or
 * deleteImage.
 */
package com.dornevan.lerni.ui.wordlist_edit

import com.dornevan.lerni.utils.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CameraWithDeleteBottomSheetFactory(private val fragment: WordListAddEditBaseFragment) :
    (() -> BottomSheetDialog) {

    /**
     * Calls requireContext, so it throws IllegalStateException if the fragment is detached when
     * the sheet is built.
     */
    override fun invoke(): BottomSheetDialog = BottomSheetUtils.createPictureMenuWithDelete(
        fragment.requireContext(),
        CameraWithDeleteGalleryAction(fragment),
        CameraWithDeleteCameraAction(fragment),
        CameraWithDeleteDeleteAction(fragment)
    )
}

internal class CameraWithDeleteGalleryAction(private val fragment: WordListAddEditBaseFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.getImageFromGallery()
    }
}

internal class CameraWithDeleteCameraAction(private val fragment: WordListAddEditBaseFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.getImageFromCamera()
    }
}

internal class CameraWithDeleteDeleteAction(private val fragment: WordListAddEditBaseFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.deleteImage()
    }
}
