package com.github.dhaval2404.imagepicker;

/**
 * View ids.
 */
public final class c {
    /** Camera choice in the image source dialog. */
    public static final int a = R.id.imagepicker_source_camera;
    /** Gallery choice in the image source dialog. */
    public static final int b = R.id.imagepicker_source_gallery;
}
