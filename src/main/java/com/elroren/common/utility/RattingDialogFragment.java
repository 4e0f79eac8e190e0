/*
 * Rating dialog that shows an optional native ad, the app's launcher icon and a row of stars
 * driven by StarRatingController. Picking any star records that rating is done, so DialogLauncher
 * shows the exit dialog from then on. Five stars open the app's own store listing, and fewer stars
 * show a thank-you toast. Closing with the dismiss button records nothing, so the rating dialog is
 * chosen again next time.
 */
package com.elroren.common.utility;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elroren.common.ads.contract.NativeTemplateListener;
import com.elroren.common.ads.interf.nativetemplates.TemplateView;
import com.elroren.common.data.AppPreferences;

import app.core.AppHelper;
import app.core.R;

public class RattingDialogFragment extends DialogFragment {
    /**
     * Set only by newInstance and not saved in arguments, so after the framework recreates the
     * dialog both are null and the ad area is hidden.
     */
    public NativeTemplateListener adRenderer;
    public DismissListener dismissListener;

    public static RattingDialogFragment newInstance(NativeTemplateListener renderer, DismissListener dismissListener) {
        RattingDialogFragment fragment = new RattingDialogFragment();
        fragment.adRenderer = renderer;
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TemplateView myTemplate = view.findViewById(R.id.native_template);
        View adParent = view.findViewById(R.id.ad_container);
        if (adRenderer != null) {
            adRenderer.onNativeAdReady(myTemplate);
        }

        if (adRenderer != null) {
            myTemplate.setVisibility(View.VISIBLE);
            adParent.setVisibility(View.VISIBLE);
        } else {
            myTemplate.setVisibility(View.GONE);
            adParent.setVisibility(View.GONE);
        }


        // The launcher icon is looked up by name. getIdentifier returns 0 when the resource is
        // missing, so mipmap is tried first and drawable second; if both miss, the layout's own
        // image stays.
        ImageView iconView = view.findViewById(R.id.app_icon);

        // Find the icon dynamically
        int iconResId = getResources().getIdentifier(
                "ic_launcher",
                "mipmap",
                requireContext().getPackageName()
        );

        if (iconResId == 0) {
            iconResId = getResources().getIdentifier(
                    "ic_launcher",
                    "drawable",
                    requireContext().getPackageName()
            );
        }

        // Set the icon if found
        if (iconResId != 0) {
            // Any exception from setting the image hides the icon view.
            try {
                iconView.setImageResource(iconResId);
            } catch (Exception e) {
                iconView.setVisibility(View.GONE);
            }
        }

        view.findViewById(R.id.dismiss_button).setOnClickListener(this::dismissWithCallback);
        ViewGroup ratingContainer = view.findViewById(R.id.rating_container);
        // false makes every star start with the unselected image; the listener receives the tapped
        // star's 1-based position.
        StarRatingController starRatingController = new StarRatingController(ratingContainer, false);
        starRatingController.setOnRatingListener(this::submitRating);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        AppPreferences.getInstance(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ratting, container, false);
    }

    /**
     * rate is 1-based: tapping the fifth tagged star gives 5 and opens the store, and any other
     * value shows the toast.
     */
    private void submitRating(int rate) {
        // Recorded before the branch, so even a one-star rating stops DialogLauncher from offering
        // this dialog again.
        AppPreferences.getInstance(requireContext()).setRatingDone(true);
        if (rate == 5) {
            openStoreRating();
        } else {
            Toast.makeText(requireContext(), "Thanks for your ratting, We have an acknowledge your feedback.", Toast.LENGTH_SHORT).show();
        }

        dismiss();
        AppPreferences.getInstance(requireContext()).setRatingDone(true);
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Opens this app's own store listing and closes the dialog.
     */
    public void openStoreRating() {
        AppHelper.openOwnStoreListing(requireContext());
        dismiss();
    }

    /**
     * Closing without a rating leaves the preferences untouched.
     */
    private void dismissWithCallback(View view) {
        if (dismissListener != null) dismissListener.onDismiss();
        dismiss();
    }

}
