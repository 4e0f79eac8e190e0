/*
 * Exit dialog that passes its native ad slot to an optional renderer and closes through a dismiss
 * button that first runs the optional callback. With no renderer, both the template and its
 * container are hidden. onStart stretches the dialog window to the full screen width.
 */
package com.elroren.common.utility;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elroren.common.ads.contract.NativeTemplateListener;
import com.elroren.common.ads.interf.nativetemplates.TemplateView;

import app.core.R;

public class ExitAppDialogFragment extends DialogFragment {
    /**
     * Both fields are set only by newInstance and are not kept in arguments, so a dialog that the
     * framework recreates has them null and shows no ad.
     */
    public NativeTemplateListener adRenderer;
    public DismissListener dismissListener;

    public static ExitAppDialogFragment newInstance(NativeTemplateListener renderer, DismissListener dismissListener) {
        ExitAppDialogFragment fragment = new ExitAppDialogFragment();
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
        } else {
            myTemplate.setVisibility(View.GONE);
            adParent.setVisibility(View.GONE);
        }

        view.findViewById(R.id.dismiss_button).setOnClickListener(this::dismissWithCallback);

    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_exit_app, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the layout step is
        // then skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void dismissWithCallback(View view) {
        // The callback runs before dismiss is requested.
        if (dismissListener != null) dismissListener.onDismiss();
        dismiss();
    }
}
