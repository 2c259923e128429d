/*
 * Decides whether a LiveRadio becomes a live audio or live video player item.
 */
package nl.obleria.npo.domain.model

enum class LiveRadioType {
    AUDIO,
    VIDEO,
}
