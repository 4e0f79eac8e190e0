/*
 * Application entry point: on creation it stores itself in a static holder, starts Koin with the
 * main module, applies a default theme color, registers launcher shortcuts where the platform
 * supports them, and builds the AppSettings passed to AppHelper.init. requireInstance only works
 * after onCreate has run, because the holder starts as null.
 */
package com.elroren.music.retro

import android.annotation.SuppressLint
import app.core.AppHelper
import app.core.AppSettings
import com.elroren.music.ss.s21.appshortcuts.AppShortcutManager
import lib.ui.theme.helper.ThemeSettings
import lib.ui.theme.helper.util.VersionUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : androidx.multidex.MultiDexApplication() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: App? = null

        /**
         * Throws a NullPointerException if called before onCreate has assigned instance.
         */
        fun requireInstance(): App {
            return instance!!
        }

        val isSupported: Boolean
            get() = true
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@App)
            modules(mainModule())
        }
        // Writes the theme color and colored flag only when ThemeSettings reports no existing
        // configuration, so an existing configuration is kept on later launches.
        if (!ThemeSettings.isConfigured(this, 3)) {
            ThemeSettings.edit(this).let {
                it.colorRes(R.color.main_color)
                it.colored(true)
                it.commit()
            }
        }
        if (VersionUtil.hasShortcutSupport()) AppShortcutManager(this).setupShortcuts()
        AppSettings.Builder(
            "YOUR_API_KEY"
        ).run {
            title("Samsung Music")
            rated(false)
            legacyMessage("feedback@app.example")
            footer("https://config.example/ad_config/music_app")
            message("app_configs")
            summary("YOUR_APP_ID")
            build()
        }.also {
            AppHelper.init(this, it)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
