package manifest

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * The application's meta-data entries from its manifest.
 */
object ManifestMetadata {
    fun read(context: Context): Bundle =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
}
