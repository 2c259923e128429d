/*
 * Enum naming two bottom-sheet flows, REGISTER and PROFILE.
 */
package nl.obleria.npo.domain.model

enum class ProfileBottomSheetFlow {
    REGISTER,
    PROFILE
}
