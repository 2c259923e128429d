package app.ui.unit

import androidx.compose.ui.unit.Density

class PackedFloatPair {
    @Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
    companion object {
        /**
         * areEqual compares raw bits, so Unspecified equals itself even though NaN != NaN.
         */
        val Unspecified = packFloats(Float.NaN, Float.NaN)

        /**
         * Constructs packed float |value1| and |value2| into a long.
         *
         * @param value1 A 32 bit floating-point number.
         * @param value2 A 32 bit floating-point number.
         */
        inline fun packFloats(value1: Float, value2: Float): Long {
            val v1b = value1.toBits()
            val v2b = value2.toBits()
            // The bits of value1 go in the high 32 bits and those of value2 in the low 32. The
            // mask stops a negative low half from sign-extending over the high half. For example,
            // packFloats(1f, 0f) gives 0x3F80000000000000.
            return 0L.xor(v1b.toLong().shl(32)).xor(v2b.toLong().and(0xFFFFFFFF))
        }

        /**
         * Packs the density and the second value of [density] into a long.
         *
         * @param density The density whose values are packed using [packFloats]
         */
        inline fun packDensity(density: Density): Long =
            packFloats(density.density, density.fontScale)

        /**
         * Checks whether two packed values are equal.
         */
        inline fun areEqual(first: Long, second: Long): Boolean = first == second
    }
}
