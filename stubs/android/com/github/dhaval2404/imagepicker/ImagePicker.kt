// Stand-in for ImagePicker of the dhaval2404 image picker (com.github.dhaval2404:imagepicker), which
// no registry serves. start() asks the fragment to start the gallery (ACTION_GET_CONTENT, image/*)
// or the camera (ACTION_IMAGE_CAPTURE) for result under REQUEST_CODE. The result goes to the
// fragment's onActivityResult as the host gives it: the picture is not cropped, not resized and
// not copied into a file, so callers that read a file Uri need a host that answers with one.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

object ImagePicker {

    const val REQUEST_CODE = 2404

    fun with(fragment: Fragment) = Builder(fragment)

    class Builder(private val fragment: Fragment) {

        private var camera = false

        fun galleryOnly(): Builder = apply { camera = false }

        fun cameraOnly(): Builder = apply { camera = true }

        /** Accepted and ignored: no cropping is done. */
        fun cropSquare(): Builder = this

        /** Accepted and ignored: no cropping is done. */
        @Suppress("UNUSED_PARAMETER")
        fun crop(x: Float, y: Float): Builder = this

        /** Accepted and ignored: no resizing is done. */
        @Suppress("UNUSED_PARAMETER")
        fun maxResultSize(width: Int, height: Int): Builder = this

        fun start() {
            val intent = if (camera) {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            } else {
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            }
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
