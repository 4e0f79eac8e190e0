package com.github.dhaval2404.imagepicker;

/**
 * String ids.
 */
public final class e_2 {
    /** Cancel button. */
    public static final int a = R.string.imagepicker_cancel;
    /** Image source dialog title. */
    public static final int k = R.string.imagepicker_source_title;
}
