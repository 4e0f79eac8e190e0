/*
 * Receives a TemplateView once its native ad is ready to display.
 */
package com.elroren.common.ads.contract;

import com.elroren.common.ads.interf.nativetemplates.TemplateView;

public interface NativeTemplateListener {

    void onNativeAdReady(TemplateView templateView);
}
