package app.util

// Walks the class hierarchy looking for ProcessCanceledException by its name
val Throwable.isProcessCancelled: Boolean
    get() {
        var clazz: Class<*>? = javaClass
        while (clazz != null) {
            // Matching by name needs no reference to the class; subclasses match through the
            // superclass walk.
            if (clazz.canonicalName ==
                "com.intellij.openapi.progress.ProcessCanceledException"
            ) {
                return true
            }
            clazz = clazz.superclass
        }
        return false
    }

// Always throws [e]
fun asRuntimeException(e: Throwable): RuntimeException {
    throw e
}
