package app.browser

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.resources.StringIds
import java.io.File
import java.net.URLDecoder
import logging.Logger2

/**
 * Stores what a web page offers as a download in a data: URL. The file goes to the app's download
 * folder, and a toast tells its name, or that the download failed.
 */
class DownloadNotifier(private val context: Context) {

    fun saveDataUrl(url: String) {
        try {
            // data:[<mime type>][;base64],<data>
            val header = url.substringAfter("data:").substringBefore(",")
            val payload = url.substringAfter(",")
            val mimeType = header.substringBefore(";").ifEmpty { "text/plain" }
            val bytes = if (header.endsWith(";base64")) {
                Base64.decode(payload, Base64.DEFAULT)
            } else {
                URLDecoder.decode(payload.replace("+", "%2B"), Charsets.UTF_8.name()).toByteArray()
            }
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "bin"
            val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
            val file = File(folder, "download_${System.currentTimeMillis()}.$extension")
            file.writeBytes(bytes)
            Toast.makeText(context, file.name, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Logger2.e(e, "Data url could not be saved.")
            Toast.makeText(context, StringIds.downloadErrorGeneral, Toast.LENGTH_LONG).show()
        }
    }
}
