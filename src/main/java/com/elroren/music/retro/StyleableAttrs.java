/*
 * Holds fixed arrays of attribute resource ids for reading several styled attributes in one call.
 * Each array is named after its first entry, and an id's position in its array is the index its
 * value takes in the returned typed array.
 */
package com.elroren.music.retro;

// Attribute sets used to read styled attributes.
public final class StyleableAttrs {
    /**
     * Entries stay in ascending numeric order, which obtainStyledAttributes relies on. A new id
     * must go in its sorted place, and that shifts the index of every later entry.
     */
    public static final int[] attrs16842804 = {
            16842804,
            16843692,
            2130969173,
            2130969174,
            2130969248
    };
    public static final int[] attrs2130968758 = {
            2130968758,
            2130968759,
            2130968760,
            2130968761,
            2130968762,
            2130968763
    };
    public static final int[] attrs2130968792 = {
            2130968792,
            2130969038,
            2130969039
    };
    public static final int[] attrs2130969197 = {
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211
    };
    public static final int[] attrs2130969370 = {
            2130969370,
            2130969371,
            2130969372,
            2130969373,
            2130969374
    };
    public static final int[] attrs2130968756 = {
            2130968756,
            2130969426
    };
    /**
     * These ids are not consecutive, so an attribute's index cannot be worked out from its value;
     * count its position instead, e.g. 2130968769 is at index 2.
     */
    public static final int[] attrs2130968633 = {
            2130968633,
            2130968635,
            2130968769,
            2130968927,
            2130969240,
            2130969411,
            2130969412,
            2130969429,
            2130969431,
            2130969447,
            2130969510,
            2130969541,
            2130969615,
            2130969618,
            2130969655
    };
    public static final int[] attrs2130969453 = {
            2130969453,
            2130969454,
            2130969455,
            2130969456
    };
}
