package app.core;

/**
 * Predefined styleable IDs
 */
public final class StyleableIds {

    /**
     * Index of the attribute in {@link #attrIds}
     */
    public static final int templateLayoutIndex = 0 ;

    /**
     * Attribute IDs of the styleable
     */
    public static final int[] attrIds = {0x7f0401b7};
}
