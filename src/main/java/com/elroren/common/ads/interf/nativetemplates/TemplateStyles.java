package com.elroren.common.ads.interf.nativetemplates;

/**
 * Styles handed to TemplateView.setStyles and applied when the ad loads.
 */
public interface TemplateStyles {
    void apply();
}
