package com.elroren.music.retro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.AppHelper
import com.elroren.common.ads.AdManager
import com.elroren.common.utility.DialogLauncher

/**
 * Launcher screen: refreshes the remote config and shows the update prompt; back asks to rate or
 * exit first.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.getInstance(this).refresh(this)
        AppHelper.showUpdatePromptIfNeeded(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        DialogLauncher.showExitOrRatingDialog(this, null) { finish() }
    }
}
