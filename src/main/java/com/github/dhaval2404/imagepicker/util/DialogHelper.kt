/*
 * Shows a dialog that lets the user pick the camera or the gallery as the image source, and
 * reports the choice through a ResultListener.
 */
package com.github.dhaval2404.imagepicker.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.R
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener

/**
 * Dailog builder for Image Source
 */
internal object DialogHelper {
    /**
     * Show image picker source dailog
     */
    fun showChooseAppDialog(context: Context, listener: ResultListener<ImageProvider>) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.imagepicker_dialog_source, null)

        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.imagepicker_source_title)
            .setView(rootView)
            .setOnCancelListener { listener.onResult(null) }
            .setNegativeButton(R.string.imagepicker_cancel) { _, _ -> listener.onResult(null) }
        // The shown dialog is kept in a variable so the row click handlers below can dismiss it.
        val alertDialog = builder.show()

        // Each source row reports its provider and then dismisses the dialog, while cancelling or
        // the cancel button report null instead.
        rootView.findViewById<LinearLayout>(R.id.imagepicker_source_camera)
            .setOnClickListener {
                listener.onResult(ImageProvider.CAMERA)
                alertDialog.dismiss()
            }
        rootView.findViewById<LinearLayout>(R.id.imagepicker_source_gallery)
            .setOnClickListener {
                listener.onResult(ImageProvider.GALLERY)
                alertDialog.dismiss()
            }
    }
}
