@file:JvmName("t_2")

package com.squareup.moshi

import java.lang.reflect.Type

/** Raw class of this type. */
internal inline fun Type.a(): Class<*> = Types.getRawType(this)
