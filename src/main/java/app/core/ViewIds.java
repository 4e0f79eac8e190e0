/*
 * Copies view ids from the generated R class into public static int constants so other code can
 * name them through one uninstantiable class; each value is read from R.id, so the class only
 * compiles while every referenced id exists in the app's resources.
 */
package app.core;

/**
 * View ids of the dialog, recommendation and native template layouts
 */
public final class ViewIds {

    public static final int shimmerContainer = R.id.shimmer_container;

    public static final int nativeAdView = R.id.native_ad_view;

    /**
     * This field and the five below it copy the ids with the ad_ prefix.
     */
    public static final int headline = R.id.ad_headline;

    public static final int body = R.id.ad_body;

    public static final int advertiser = R.id.ad_advertiser;

    public static final int ratingBar = R.id.ad_rating_bar;

    public static final int callToAction = R.id.ad_call_to_action;

    public static final int icon = R.id.ad_icon;

    /**
     * The fields from here to the end copy ids that have no ad prefix.
     */
    public static final int description = R.id.description;

    public static final int downloadButton = R.id.download_button;

    public static final int appName = R.id.app_name;

    public static final int cover = R.id.cover;

    public static final int logo = R.id.logo;

    public static final int laterButton = R.id.later_button;

    public static final int updateButton = R.id.update_button;

    public static final int title = R.id.title;
}
