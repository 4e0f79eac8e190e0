/*
 * Builds a context whose resources resolve against a given locale and returns it wrapped in a
 * LocaleContextWrapper. The static wrap picks one of three paths by platform support: a locale
 * list plus a new configuration context, a configuration context alone, or changing the base
 * resources in place.
 */
package com.elroren.music.retro;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import lib.support.shared.core.util.VersionChecks;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    @SuppressWarnings("deprecation")
    public static LocaleContextWrapper wrap(final Context base, final Locale locale) {
        Context context = base;
        final Resources res = context.getResources();
        final Configuration configuration = res.getConfiguration();
        if (VersionChecks.INSTANCE.supportsLocaleList()) {
            configuration.setLocale(locale);

            LocaleList localeList = new LocaleList(locale);
            // This also replaces the process-wide default locale list, not only this context's
            // list.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = base.createConfigurationContext(configuration);

        } else if (VersionChecks.INSTANCE.supportsConfigurationContext()) {
            configuration.setLocale(locale);
            context = base.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            // On this path context stays as base, so the returned wrapper holds the original
            // context, whose resources were just updated.
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return new LocaleContextWrapper(context);
    }

}
