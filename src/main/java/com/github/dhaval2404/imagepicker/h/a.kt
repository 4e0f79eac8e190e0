package com.github.dhaval2404.imagepicker.h

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.constant.ImageProvider

/**
 * Dailog builder for Image Source
 */
internal object a {
    /**
     * Show image picker source dailog
     */
    fun a(context: Context, listener: com.github.dhaval2404.imagepicker.f.a<ImageProvider>) {
        // With a null root, the dialog supplies the parent, so the layout's root params are not
        // applied.
        val rootView = LayoutInflater.from(context).inflate(com.github.dhaval2404.imagepicker.d_2.a, null)

        // Cancelling and the negative button both report null to the listener, meaning no source
        // was chosen.
        val builder = AlertDialog.Builder(context)
            .setTitle(com.github.dhaval2404.imagepicker.e_2.k)
            .setView(rootView)
            .setOnCancelListener { listener.a(null) }
            .setNegativeButton(com.github.dhaval2404.imagepicker.e_2.a) { _, _ -> listener.a(null) }
        // Click handlers are attached after show() because they need the dialog in order to
        // dismiss it.
        val alertDialog = builder.show()

        rootView.findViewById<LinearLayout>(com.github.dhaval2404.imagepicker.c.a)
            .setOnClickListener {
                // dismiss() does not fire the cancel listener, so each choice reaches the listener
                // exactly once.
                listener.a(ImageProvider.CAMERA)
                alertDialog.dismiss()
            }
        rootView.findViewById<LinearLayout>(com.github.dhaval2404.imagepicker.c.b)
            .setOnClickListener {
                listener.a(ImageProvider.GALLERY)
                alertDialog.dismiss()
            }
    }
}
