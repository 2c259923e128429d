package app.util2

import java.io.File

/**
 * Tells whether a downloaded file of the player's UI may replace the cached one.
 */
interface UIFileValidator {
    fun isValid(file: File): Boolean
}

/**
 * Accepts a file that holds something.
 */
object DefaultUIFileValidator : UIFileValidator {
    override fun isValid(file: File): Boolean = file.length() > 0
}
