/*
 * Callback the exit and rating dialogs run when they close through their own buttons or after a
 * rating.
 */
package com.elroren.common.utility;

public interface DismissListener {
    void onDismiss();
}
