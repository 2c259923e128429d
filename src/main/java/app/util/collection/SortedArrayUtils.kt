/*
 * Binary-searches the first size elements of sorted int and long arrays. Also rounds requested
 * array lengths up to sizes of 2^n − 12 bytes.
 */
package app.util.collection

object SortedArrayUtils {

    val EMPTY_INT_ARRAY = IntArray(0)
    val EMPTY_LONG_ARRAY = LongArray(0)
    val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

    // Returns the index of value, or the bitwise complement of its insertion point.
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var min = 0
        var max = size - 1
        while (min <= max) {
            // The expression parses as (min + max) ushr 1, so the midpoint stays correct even when
            // the sum overflows Int.
            val midVal = array[min + max ushr 1]
            if (midVal < value) {
                min = (min + max ushr 1) + 1
            } else if (midVal > value) {
                max = (min + max ushr 1) - 1
            } else {
                return min + max ushr 1
            }
        }
        // When the value is not found, min is its insertion point, returned as -(min+1). For
        // example, 5 in [1,3,7] gives min 2 and a result of -3.
        return min.inv()
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var min = 0
        var max = size - 1
        while (min <= max) {
            val midVal = array[min + max ushr 1]
            if (midVal < value) {
                min = (min + max ushr 1) + 1
            } else if (midVal > value) {
                max = (min + max ushr 1) - 1
            } else {
                return min + max ushr 1
            }
        }
        return min.inv()
    }

    fun objectsEqual(equalsA: Any?, equalsB: Any?): Boolean {
        return equalsA == equalsB
    }

    fun idealByteArraySize(size: Int): Int {
        for (sz in 4..31) {
            // Returns the first 2^sz − 12 at or above size. For example, 21 bytes gives 52.
            if (size <= (1 shl sz) - 12) {
                return (1 shl sz) - 12
            }
        }
        return size
    }

    fun idealIntArraySize(size: Int): Int {
        // Converts to bytes, rounds and converts back. For example, 6 ints is 24 bytes, which
        // rounds to 52, giving 13.
        return idealByteArraySize(size * 4) / 4
    }

    fun idealLongArraySize(size: Int): Int {
        return idealByteArraySize(size * 8) / 8
    }
}
