/*
 * Frame layout that holds a native ad template. When built from XML, it reads the layout to use
 * from its attributes, inflates that layout into itself and hides the shimmer placeholder. It then
 * finds the headline, body, advertiser, rating, call-to-action and icon child views. Styling is
 * applied through setStyles, which stores a TemplateStyles and calls apply on it.
 */
package com.elroren.common.ads.interf.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.core.LayoutIds;
import app.core.StyleableIds;
import app.core.ViewIds;

public class TemplateView extends FrameLayout {

    /**
     * Layout inflated into this view; taken from the styled attribute, or the default native
     * template when the attribute is absent.
     */
    @LayoutRes
    public int layoutId;

    public Button callToActionButton;
    public TextView headlineText;
    public TextView bodyText;
    public TextView advertiserText;
    public RatingBar ratingBar;
    public View iconView;
    public TemplateStyles styles;


    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only acts when a shimmer container exists in the inflated layout; the native ad view is then
     * set to GONE as well.
     */
    private void hideShimmer() {
        ShimmerFrameLayout shimmer = findViewById(ViewIds.shimmerContainer);
        NativeAdView adView = findViewById(ViewIds.nativeAdView);
        if (shimmer != null) {
            shimmer.hideShimmer();
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs styles to be set first: with no TemplateStyles this call throws a
     * NullPointerException, so callers go through setStyles.
     */
    public void loadAd() {
        styles.apply();
    }

    /**
     * Protected so a subclass can pick another layout; with no value at templateLayoutIndex it
     * falls back to LayoutIds.nativeTemplate.
     */
    protected int getLayoutResId(TypedArray attributes) {
        return attributes.getResourceId(StyleableIds.templateLayoutIndex, LayoutIds.nativeTemplate);
    }

    /**
     * The TypedArray is recycled in finally so it is released even if reading fails; the layout is
     * inflated with this view as its root, so its children become children of this frame.
     */
    public void init(Context context, @Nullable AttributeSet attributes) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attributes, StyleableIds.attrIds, 0, 0);
        try {
            layoutId = getLayoutResId(array);
        } finally {
            array.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this);

        hideShimmer();
    }

    /**
     * The child lookups run here, after inflation; any view missing from the chosen layout leaves
     * its field null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        headlineText = findViewById(ViewIds.headline);
        bodyText = findViewById(ViewIds.body);
        advertiserText = findViewById(ViewIds.advertiser);

        ratingBar = findViewById(ViewIds.ratingBar);
        if (ratingBar != null) {
            // Disabled so the rating only displays a value and takes no touch input.
            ratingBar.setEnabled(false);
        }

        callToActionButton = findViewById(ViewIds.callToAction);
        iconView = findViewById(ViewIds.icon);
    }

    /**
     * Stores the styles before calling loadAd, since loadAd reads this field.
     */
    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
        loadAd();
    }
}
