package nl.telmelia.tag.sdk.internal.domain

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation

/**
 * Screen size, density and user agent are read once; only orientation is re-read per call.
 */
internal class PlatformContextProviderImpl(
    private val context: Context
) : PlatformContextProvider {

    private val initialPlatformContext: PlatformContext = context.resources.displayMetrics.run {
        // Orientation here is a placeholder that providePlatformContext overwrites.
        PlatformContext(
            screenHeightPx = heightPixels,
            screenWidthPx = widthPixels,
            screenPixelRatio = this.density,
            screenOrientation = ScreenOrientation.PORTRAIT, // dummy default
            userAgent = getUserAgent(),
            sdkVersion = "2.0.4"
        )
    }

    private fun getScreenOrientation(): ScreenOrientation {
        // Every value other than landscape, including undefined, maps to portrait.
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
            else -> return ScreenOrientation.PORTRAIT
        }
    }

    // User agent format:
    // "package/versionName(versionCode) (make; model; Android version SDK apiLevel) nl.telmelia.tag.sdk/X.Y.Z",
    // which provides the following information:
    // - Application package ID
    // - Application version name and code
    // - Phone make/manufacturer
    // - Phone model
    // - Android system version
    // - Android API level
    // - Tag SDK version
    private fun getUserAgent(): String {
        val packageName = context.packageName
        val make: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        val androidVersion: String = Build.VERSION.RELEASE
        val apiLevel: Int = Build.VERSION.SDK_INT
        var applicationVersionName: String
        var applicationVersionCode: Long

        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            // longVersionCode exists from API 28; older devices widen the int versionCode.
            applicationVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            applicationVersionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package yields "unknown(-1)" in the user agent.
            applicationVersionCode = UNKNOWN_VERSION_CODE
            applicationVersionName = UNKNOWN_VERSION_NAME
        }

        // Example: "com.example.app/1.0(5) (Maker; Model; Android 13 SDK 33)
        // nl.telmelia.tag.sdk/2.0.4". The SDK version also appears in sdkVersion, so change both
        // together.
        return "$packageName/$applicationVersionName($applicationVersionCode) ($make; $model; Android $androidVersion SDK $apiLevel) nl.telmelia.tag.sdk/2.0.4"
    }

    override fun providePlatformContext(): PlatformContext =
        initialPlatformContext.copy(screenOrientation = getScreenOrientation())

    companion object {
        private const val UNKNOWN_VERSION_CODE = -1L
        private const val UNKNOWN_VERSION_NAME = "unknown"
    }
}
