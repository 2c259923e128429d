package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/**
 * Adds a scaled `Vector3` to this `ViewingDirection`: its y goes to `pitch`, phi to `roll` and x to `yaw`.
 *
 * @param other angles to add
 * @param factor multiplier applied to each angle of [other]
 */
internal fun ViewingDirection.addScaledVector(
    other: Vector3,
    factor: Double,
): ViewingDirection {
    // No wrapping is applied. For example, pitch 10 with y 4 and factor 0.5 gives pitch 12, and
    // results can run past any angle range.
    return ViewingDirection(pitch + other.y * factor, roll + other.phi * factor, yaw + other.x * factor)
}

/**
 * Adds another `ViewingDirection` to this `ViewingDirection` by simply adding each angle.
 */
internal fun ViewingDirection.add(other: ViewingDirection): ViewingDirection {
    return ViewingDirection(pitch + other.pitch, roll + other.roll, yaw + other.yaw)
}

/**
 * Adds the given pitch, roll and yaw to this `ViewingDirection` by simply adding each angle.
 */
internal fun ViewingDirection.addAngles(pitch: Double, roll: Double, yaw: Double): ViewingDirection {
    // The parameters shadow the properties, so "this." is needed to read the receiver's own
    // angles.
    return ViewingDirection(pitch + this.pitch, roll + this.roll, yaw + this.yaw)
}

/**
 * Copies the `ViewingDirection`'s values into a new object.
 */
internal fun ViewingDirection.copy(): ViewingDirection {
    return ViewingDirection(pitch, roll, yaw)
}
