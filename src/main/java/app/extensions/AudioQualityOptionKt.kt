/*
 * Maps each audio quality option to the string resource for its label. The when is an expression,
 * so it must cover every option.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.AudioQualityOption

@StringRes
fun AudioQualityOption.getAudioQualityLabelRes() = when (this) {
    AudioQualityOption.LOW -> StringIds.audioQualityLow
    AudioQualityOption.NORMAL -> StringIds.audioQualityNormal
    AudioQualityOption.HIGH -> StringIds.audioQualityHigh
}
