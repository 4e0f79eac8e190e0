/*
 * Passes process lifecycle events on to AdxAppOpenManager: only ON_START is forwarded, to
 * owner.onStart, and the catch-all pass is ignored. When a logger is given, the call runs only if
 * the logger approves it, so a single event does not call onStart twice.
 */
package com.elroren.common.ads.adx;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdxAppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AdxAppOpenManager owner;

    AdxAppOpenManager_LifecycleAdapter(AdxAppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                owner.onStart();
            }
        }
    }
}
