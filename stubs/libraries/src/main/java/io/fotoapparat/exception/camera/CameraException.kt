// Stand-in for Fotoapparat's camera error (not served by any registry).
package io.fotoapparat.exception.camera

class CameraException(message: String) : RuntimeException(message)
