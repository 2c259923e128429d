/*
 * Reads the PlayerView styleable attributes from XML, copies the playback flags and UI style
 * strings into a player config, and separately reports whether the view should create a player.
 * Both public entry points obtain a TypedArray and recycle it in finally, so the private helpers
 * only read from an array that is still valid.
 */
@file:JvmName("a_2")

package com.bitmovin.player.ui.web.c

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.core.R

/**
 * Applies the PlayerView XML attributes to the playback and style config of [playerConfig].
 */
fun a(context: Context, attrs: AttributeSet?, defStyle: Int, playerConfig: PlayerConfig) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyle, 0)
    try {
        // Playback and style settings come from the same TypedArray, so both are read before it is
        // recycled below.
        a(typedArray, playerConfig.playbackConfig)
        a(typedArray, playerConfig.styleConfig)
    } finally {
        // Recycling in finally also releases the array if a setter throws.
        typedArray.recycle()
    }
}

private fun a(typedArray: TypedArray, styleConfig: StyleConfig) {
    val playerUiCss = typedArray.getString(R.styleable.PlayerView_style_playerUiCss)
    val playerUiJs = typedArray.getString(R.styleable.PlayerView_style_playerUiJs)
    val supplementalPlayerUiCss = typedArray.getString(R.styleable.PlayerView_style_supplementalPlayerUiCss)
    // Only attributes present in XML overwrite the style config; an absent one returns null and
    // leaves the existing string untouched.
    playerUiCss?.let { styleConfig.playerUiCss = it }
    playerUiJs?.let { styleConfig.playerUiJs = it }
    supplementalPlayerUiCss?.let { styleConfig.supplementalPlayerUiCss = it }
}

private fun a(typedArray: TypedArray, playbackConfig: PlaybackConfig) {
    // Each flag falls back to the config's current value, so an absent attribute keeps what was
    // already set; e.g. without playback_isMuted, isMuted stays unchanged.
    playbackConfig.isAutoplayEnabled = typedArray.getBoolean(
        R.styleable.PlayerView_playback_isAutoPlay,
        playbackConfig.isAutoplayEnabled
    )
    playbackConfig.isTimeShiftEnabled = typedArray.getBoolean(
        R.styleable.PlayerView_playback_isTimeShiftEnabled,
        playbackConfig.isTimeShiftEnabled
    )
    playbackConfig.isMuted = typedArray.getBoolean(
        R.styleable.PlayerView_playback_isMuted,
        playbackConfig.isMuted
    )
}

/**
 * Reads whether the view should initialize a player; defaults to true.
 */
fun a(context: Context, attrs: AttributeSet?, defStyle: Int): Boolean {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyle, 0)
    return try {
        typedArray.getBoolean(R.styleable.PlayerView_initialize_player, true)
    } finally {
        typedArray.recycle()
    }
}
