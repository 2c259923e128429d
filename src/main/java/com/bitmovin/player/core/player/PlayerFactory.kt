package com.bitmovin.player.core.player

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.ApplicationInfoFlags
import android.os.Build
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.ads.FeatureFlags
import com.bitmovin.player.core.di.AdPlayerFactory
import com.bitmovin.player.core.di.CastDrmPlayerFactory
import com.bitmovin.player.core.di.CastPlayerFactory
import com.bitmovin.player.core.di.DefaultPlayerFactory
import com.bitmovin.player.core.di.DrmPlayerFactory
import com.bitmovin.player.core.di.PlayerHolder
import com.bitmovin.player.core.event.EventEmitter2
import com.bitmovin.player.core.source.InternalSource
import com.bitmovin.player.core.source.PlayerLicense

internal object PlayerFactory {

    /**
     * Public entry points for the private warning emitters below.
     */
    fun EventEmitter2.emitIncorrectApiUsage(message: String) {
        emitIncorrectApiUsageWarning(message)
    }

    fun EventEmitter2.emitFeatureUnsupported(message: String) {
        emitFeatureUnsupportedWarning(message)
    }

    private fun EventEmitter2.emitIncorrectApiUsageWarning(message: String) {
        emit(PlayerEvent.Warning(PlayerWarningCode.IncorrectApiUsage, message))
    }

    private fun EventEmitter2.emitFeatureUnsupportedWarning(message: String) {
        emit(PlayerEvent.Warning(PlayerWarningCode.FeatureContextuallyUnsupported, message))
    }

    /**
     * Throws ClassCastException if any source is not an InternalSource.
     */
    fun PlaylistConfig.internalSources() = sources.map { it as InternalSource }

    /**
     * Resolves license key to be used by the [Player] in this order:
     *
     * For ads player it's "advertising".
     * 1. Key passed in [PlayerConfig]
     * 2. Key found in the manifest meta-data
     *
     * @param config PlayerConfig for which key should be extracted
     * @param isAdPlayer whether the player being created is an Ad player
     *
     * @return License key or "advertising" if [isAdPlayer] is true
     * @throws LicenseKeyMissingException if no key is found
     */
    private fun Context.resolveLicenseKey(config: PlayerConfig, isAdPlayer: Boolean): String = when {
        // Ad players use a fixed key and never read the config or manifest, so they never throw
        // here.
        isAdPlayer -> "advertising"
        else -> config.key ?: readLicenseKey() ?: throw LicenseKeyMissingException()
    }

    /**
     * Creates a new Bitmovin Player instance.
     *
     * When creating a player that will be used for ads, use `isAdPlayer = true`. This is used internally.
     *
     * @param context Android context
     * @param playerConfig Configuration for the player
     * @param isAdPlayer Whether the player being created is an Ad player
     *
     * @return A new Bitmovin Player instance
     */
    fun Context.createPlayer(
        playerConfig: PlayerConfig,
        isAdPlayer: Boolean = false,
    ): Player {
        // Resolved first, so a missing key throws before any player factory runs.
        val defaultLicense = PlayerLicense(resolveLicenseKey(playerConfig, isAdPlayer))

        // Cast counts only when the cast manager is initialized and the config enables it.
        val isCastEnabled = BitmovinCastManager.isInitialized &&
            playerConfig.remoteControlConfig.isCastEnabled
        val isDrmEnabled = FeatureFlags.isDrmEnabled

        val playerHolder: PlayerHolder = when {
            // Checked first, so ad players ignore the cast and DRM flags.
            isAdPlayer -> AdPlayerFactory.factory().create(this, playerConfig, defaultLicense)
            !isCastEnabled && !isDrmEnabled -> DefaultPlayerFactory.factory().create(
                this,
                playerConfig,
                defaultLicense,
            )

            isCastEnabled && !isDrmEnabled -> CastPlayerFactory.factory().create(
                this,
                playerConfig,
                defaultLicense,
            )

            isCastEnabled && isDrmEnabled -> CastDrmPlayerFactory.factory().create(
                this,
                playerConfig,
                defaultLicense,
            )

            else -> DrmPlayerFactory.factory().create(this, playerConfig, defaultLicense)
        }
        // Throws ClassCastException if the holder's player is not a DefaultPlayer.
        return (playerHolder.player as DefaultPlayer).also {
            it.attachHolder(playerHolder)
        }
    }
    fun Context.readLicenseKey(): String? {
        return try {
            (
                if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later take the ApplicationInfoFlags overload; older versions take
                    // the int-flags overload.
                    packageManager.getApplicationInfo(
                        applicationContext.packageName,
                        ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                    )
                } else {
                    packageManager.getApplicationInfo(
                        applicationContext.packageName,
                        PackageManager.GET_META_DATA,
                    )
                }
                )
                .metaData
                ?.getString("BITMOVIN_PLAYER_LICENSE_KEY")
        } catch (e: Throwable) {
            // Any failure, including a missing package, reads as "no key", leaving
            // resolveLicenseKey to throw LicenseKeyMissingException. A null metaData bundle also
            // yields null.
            null
        }
    }
}
