/*
 * Holds fixed resource IDs for the selected and unselected star states and a fallback notification
 * icon.
 */
package app.core;

/**
 * Predefined resource IDs
 */
public final class ResourceIds {

    public static final int starSelected = 0x7f08006b ;

    public static final int starUnselected = 0x7f080070 ;

    public static final int notificationFallbackIcon = 0x7f08010d ;
}
