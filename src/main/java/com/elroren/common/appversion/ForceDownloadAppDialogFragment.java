/*
 * Dialog that promotes another app and sends the user to its store listing. ForceDownloadChecker
 * creates it through newInstance with the ApplicationInfo from the app config. Once the view
 * exists, it fills the cover, logo, name, description and button text from that info. The dialog
 * cannot be cancelled, so the download button is its only way out when info is present.
 */
package com.elroren.common.appversion;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.elroren.common.data.ApplicationInfo;

import app.core.AppHelper;
import app.core.LayoutIds;
import app.core.ViewIds;

public class ForceDownloadAppDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set only by newInstance; when it is null, the dialog dismisses itself as soon as its view is
     * created.
     */
    private ApplicationInfo applicationInfo;

    public static ForceDownloadAppDialogFragment newInstance(ApplicationInfo applicationInfo) {
        ForceDownloadAppDialogFragment fragment = new ForceDownloadAppDialogFragment();
        fragment.applicationInfo = applicationInfo;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView description = view.findViewById(ViewIds.description);
        TextView actionUpdate = view.findViewById(ViewIds.downloadButton);
        TextView title = view.findViewById(ViewIds.appName);
        ImageView cover = view.findViewById(ViewIds.cover);
        ImageView logo = view.findViewById(ViewIds.logo);

        actionUpdate.setOnClickListener(this);
        // Back presses and outside touches no longer close the dialog.
        setCancelable(false);

        if (applicationInfo == null) {
            dismiss();
        } else {
            Glide.with(cover.getContext()).load(applicationInfo.getCover()).centerCrop().into(cover);
            Glide.with(logo.getContext()).load(applicationInfo.getIcon()).centerCrop().into(logo);
            title.setText(applicationInfo.getAppName());
            description.setText(applicationInfo.getShortDes());
            // The layout's own button text stays unless the config gives a non-empty
            // call-to-action.
            if (applicationInfo.getCtaAction() != null && !applicationInfo.getCtaAction().isEmpty()) {
                actionUpdate.setText(applicationInfo.getCtaAction());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.forceDownloadDialog, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.downloadButton) {
            AppHelper.openStoreListing(requireContext(), applicationInfo.getPackageName());
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if ( dialog != null ) {
            // A full-width dialog whose height fits its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
