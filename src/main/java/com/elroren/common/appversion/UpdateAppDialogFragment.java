/*
 * Dialog offering an update of this app. It is built by UpdateChecker with the UpdateAppInfo from
 * the config. For a forced update, the later button is hidden and the dialog cannot be cancelled,
 * so only the update button remains. The title and fallback message are string resources formatted
 * with the app title from the settings.
 */
package com.elroren.common.appversion;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elroren.common.data.UpdateAppInfo;

import app.core.AppHelper;
import app.core.LayoutIds;
import app.core.StringResourceIds;
import app.core.ViewIds;

public class UpdateAppDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Kept in a field from newInstance; when null, the dialog dismisses itself in onViewCreated.
     */
    private UpdateAppInfo updateAppInfo;

    public static UpdateAppDialogFragment newInstance(UpdateAppInfo updateAppInfo) {
        UpdateAppDialogFragment dialogFragment = new UpdateAppDialogFragment();
        dialogFragment.updateAppInfo = updateAppInfo;
        return dialogFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View btnLater = view.findViewById(ViewIds.laterButton);
        View btnAction = view.findViewById(ViewIds.updateButton);
        TextView title = view.findViewById(ViewIds.title);
        TextView message = view.findViewById(ViewIds.description);

        if (updateAppInfo == null) {
            dismiss();
        } else {
            // When the update is not forced, both buttons stay and back presses or outside touches
            // can close the dialog.
            if (updateAppInfo.isForceUpdate()) {
                btnLater.setVisibility(View.GONE);
                setCancelable(false);
            }

            String appName = AppHelper.settings.title;
            String strTitle = getResources().getString(StringResourceIds.updateTitle, appName);
            // The config's new-feature text is preferred; when it is null or empty, the generic
            // update message with the app name is used.
            String strMessage = updateAppInfo.getNewFeature();
            if (strMessage == null || strMessage.isEmpty()) {
                strMessage = getResources().getString(StringResourceIds.updateMessage, appName);
            }

            title.setText(strTitle);
            message.setText(strMessage);
            // Both buttons get listeners even when the later button is hidden, as a GONE view
            // takes no clicks.
            btnAction.setOnClickListener(this);
            btnLater.setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.updateAppDialog, container, false);
    }

    /**
     * Update opens this app's own store listing and closes the dialog; later only closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.updateButton) {
            AppHelper.openOwnStoreListing(requireContext());
            dismiss();
        }
        if (v.getId() == ViewIds.laterButton) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if ( dialog != null ) {
            // Full width, with height fitting the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
