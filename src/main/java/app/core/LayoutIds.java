package app.core;

/**
 * Layout ids of the dialogs and the native template
 */
public final class LayoutIds {

    public static final int nativeTemplate = R.layout.native_template;

    public static final int forceDownloadDialog = R.layout.dialog_force_download;

    public static final int updateAppDialog = R.layout.dialog_update_app;
}
