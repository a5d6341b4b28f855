/*
 * Supplies the picture menu bottom sheet for WordListAddEditBaseFragment as a no-argument
 * function. Its gallery and camera entries are function objects that only forward to the
 * fragment's image-loading methods.
 */
package com.dornevan.lerni.ui.wordlist_edit

import com.dornevan.lerni.utils.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CameraBottomSheetFactory(private val fragment: WordListAddEditBaseFragment) :
    (() -> BottomSheetDialog) {

    /**
     * requireContext throws IllegalStateException if the fragment is detached, so invoke this only
     * while it is attached.
     */
    override fun invoke(): BottomSheetDialog = BottomSheetUtils.createPictureMenu(
        fragment.requireContext(),
        CameraBottomSheetGalleryAction(fragment),
        CameraBottomSheetCameraAction(fragment)
    )
}

internal class CameraBottomSheetGalleryAction(private val fragment: WordListAddEditBaseFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.getImageFromGallery()
    }
}

internal class CameraBottomSheetCameraAction(private val fragment: WordListAddEditBaseFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.getImageFromCamera()
    }
}
