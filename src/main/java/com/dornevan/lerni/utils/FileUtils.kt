/*
 * Writes a bitmap, or a drawable converted to a bitmap, as a PNG in the app cache directory and
 * returns that file; null input returns null.
 */
package com.dornevan.lerni.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    fun saveToCache(bitmap: Bitmap?, fileName: String, context: Context): File? {
        return bitmap?.run {
            // Reusing the same fileName overwrites the earlier file, because FileOutputStream
            // truncates it.
            val fileOrig = File(context.cacheDir, "$fileName.png")

            val outputStream = FileOutputStream(fileOrig)
            // PNG is lossless, so the quality value of 90 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
            outputStream.close()

            fileOrig
        }
    }

    fun saveToCache(drawable: Drawable?, fileName: String, context: Context): File? {
        return drawable?.toBitmap()?.let {
            saveToCache(it, fileName, context)
        }
    }
}
