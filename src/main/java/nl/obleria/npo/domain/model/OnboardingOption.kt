/*
 * Two onboarding choices, PUSH or NONE, with no attached data.
 */
package nl.obleria.npo.domain.model

enum class OnboardingOption {
    PUSH,
    NONE
}
