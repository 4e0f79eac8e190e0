/*
 * Publishes one dynamic launcher shortcut, with id open_main and the app name as its label, which
 * starts the launcher activity with ACTION_MAIN. setDynamicShortcuts replaces the whole dynamic
 * set, so calling setupShortcuts again still leaves that single shortcut. Callers need API 25 or
 * higher.
 */
package com.elroren.music.ss.s21.appshortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.annotation.RequiresApi;

import com.elroren.music.retro.MainActivity;
import com.elroren.music.retro.R;

import java.util.Collections;

/**
 * Publishes the app's dynamic launcher shortcuts; the only screen here is the launcher activity.
 */
@RequiresApi(25)
public class AppShortcutManager {
    private final Context context;

    public AppShortcutManager(Context context) {
        this.context = context;
    }

    public void setupShortcuts() {
        Intent intent = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, "open_main")
                .setShortLabel(context.getString(R.string.app_name))
                .setIntent(intent)
                .build();
        context.getSystemService(ShortcutManager.class).setDynamicShortcuts(Collections.singletonList(shortcut));
    }
}
