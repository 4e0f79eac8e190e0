package com.github.dhaval2404.imagepicker.constant

/**
 * Where a picked image comes from.
 */
enum class ImageProvider {
    CAMERA,
    GALLERY
}
