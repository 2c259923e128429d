// Stand-in for Fotoapparat's camera parameters (not served by any registry): how the preview fills its
// view, a picture size, the flash modes and the lenses that the stand-in camera offers.
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}

enum class Flash { Off, On, Torch }

enum class LensPosition { Back, Front }
