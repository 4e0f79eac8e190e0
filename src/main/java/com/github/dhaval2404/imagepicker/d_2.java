package com.github.dhaval2404.imagepicker;

/**
 * Layout ids.
 */
public final class d_2 {
    /** The image source dialog. */
    public static final int a = R.layout.imagepicker_dialog_source;
}
