/*
 * Builds an Android log tag from whoever called into logging: it scans a fresh stack trace for the
 * first frame outside LogTag and the source class, then shortens that frame's simple class name.
 */
package com.bitmovin.player.base.logging

import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlin.reflect.KClass

internal class LogTag<T : Any>(source: KClass<T>) {

    private val ignoredClassNames = listOf(
        LogTag::class.qualifiedName,
        source.qualifiedName,
    )

    fun tag(): String {
        // The top frames belong to tag() and the logging class, so skipping both lands on the
        // caller; if no frame qualifies, first throws NoSuchElementException.
        return Throwable().stackTrace
            .first { ignoredClassNames.contains(it.className).not() }
            .let(::tagFor)
    }

    private fun tagFor(stackTrace: StackTraceElement): String {
        val className = stackTrace.className.substringAfterLast('.')

        val matcher = LogTagPattern.pattern().matcher(className)
        val simplifiedClassName = if (matcher.find()) {
            matcher.replaceAll("")
        } else {
            className
        }

        // Tags are limited to 23 characters before API 26
        return if (simplifiedClassName.length > 23 && EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.O) {
            // For example, a 30-character name becomes its first 23 characters below API 26 and
            // stays whole from API 26 on.
            simplifiedClassName.take(23)
        } else {
            simplifiedClassName
        }
    }
}
