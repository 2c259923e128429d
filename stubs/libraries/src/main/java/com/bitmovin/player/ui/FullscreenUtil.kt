// Stand-in for the player vendor's full-screen helper (not served by any registry): the system UI
// flags for a full-screen player, from the platform's own flags.
package com.bitmovin.player.ui

import android.view.View

object FullscreenUtil {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSystemUiVisibilityFlags(fullscreen: Boolean, immersive: Boolean): Int {
        if (!fullscreen) return View.SYSTEM_UI_FLAG_VISIBLE
        val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        return if (immersive) flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else flags
    }
}
