/*
 * Shows one recommended app as a card: Glide loads its cover and icon, text views get its name and
 * short description, and tapping the install button logs an analytics event and opens the store
 * listing for that app's package. newInstance must supply the ApplicationInfo, because
 * onViewCreated reads it and hides the whole card when it is null.
 */
package com.elroren.common.recommendation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elroren.common.data.ApplicationInfo;

import app.core.AppHelper;
import app.core.R;
import app.core.analytics.AnalyticsManager;

import java.util.HashMap;

public class SingleRecommendationAppFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only by newInstance, so a fragment the framework rebuilds through its no-argument
     * constructor has this null.
     */
    private ApplicationInfo appInfo;

    /**
     * The info is held in a field, not in arguments, like ForceDownloadAppDialogFragment.
     */
    public static SingleRecommendationAppFragment newInstance(ApplicationInfo appInfo) {
        SingleRecommendationAppFragment fragment = new SingleRecommendationAppFragment();
        fragment.appInfo = appInfo;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged before the null check, so a hidden card still records a screen view.
        AnalyticsManager.create(requireContext()).logScreenView("recommendation_fragment");

        TextView des = view.findViewById(R.id.short_description);
        TextView install = view.findViewById(R.id.install_button);
        TextView appNameView = view.findViewById(R.id.app_name);
        ImageView coverImageView = view.findViewById(R.id.cover_image);
        ImageView iconImage = view.findViewById(R.id.icon_image);
        install.setOnClickListener(this);

        // With no app to show, the card is collapsed with GONE instead of being left empty, so it
        // takes no space in its parent.
        if (appInfo == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // centerCrop fills the whole image view and crops the cover's edges when the aspect ratios
        // differ.
        Glide.with(coverImageView.getContext())
                .load(appInfo.getCover())
                .centerCrop()
                .into(coverImageView);


        Glide.with(iconImage.getContext())
                .load(appInfo.getIcon())
                .centerCrop()
                .into(iconImage);

        appNameView.setText(appInfo.getAppName());
        des.setText(appInfo.getShortDes());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_recommendation_app, container, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.install_button) {
            AnalyticsManager.create(requireContext()).logEvent("on_install_recommend_click", new HashMap<>());
            // Opens the listing of the recommended app's package, not this app's own listing.
            AppHelper.openStoreListing(requireContext(), appInfo.getPackageName());
        }
    }
}
