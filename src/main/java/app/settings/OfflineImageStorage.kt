/*
 * Stores image bytes as files in an offlineImages folder under the app's files directory, creating
 * that folder on construction if it is missing. Every operation catches exceptions and logs them
 * through Logger2 rather than throwing them.
 */
package app.settings

import android.content.Context
import logging.Logger2
import app.prefs.BinaryStore
import java.io.File
import java.io.FileOutputStream

class OfflineImageStorage(
    private val context: Context,
): BinaryStore {
    
    private val imageDirectory = "${context.filesDir}/offlineImages"

    init {
        val directory = File(imageDirectory)
        if(!directory.exists()){
            directory.mkdirs()
        }
    }
    
    override fun exists(imageFileName: String) = try {
            val imageFile = File(imageDirectory, imageFileName)
            imageFile.delete()
    } catch (e:Exception){
        Logger2.log(e)
        false
    }

    /**
     * A missing or unreadable file gives null instead of an exception.
     */
    override fun readBytes(imageFileName: String): ByteArray? = try {
        File(imageDirectory,imageFileName).readBytes()
    } catch (e:Exception){
        Logger2.log(e)
        null
    }
    

    override fun writeBytes(imageByteArray: ByteArray, imageFileName: String) {
        
        try {
            val fileDownload = File("$imageDirectory/$imageFileName")
            // createNewFile returns false if the file already exists, and FileOutputStream then
            // truncates it, so a second write with the same name replaces the old bytes.
            fileDownload.createNewFile()
            val outputStream = FileOutputStream(fileDownload)
            // use closes the stream even when write throws.
            outputStream.use { it.write(imageByteArray) }
            
        } catch (e:Exception){
            Logger2.log(e)
        }
    }
}
