/*
 * Holds fixed string resource IDs for the update prompt's title and message.
 */
package app.core;

/**
 * Predefined resource IDs
 */
public final class StringResourceIds {

    public static final int updateMessage = 0x7f1102bb ;

    public static final int updateTitle = 0x7f1102bc ;
}
