/*
 * Carries a new feature-flag value plus a restart request flag.
 */
package nl.obleria.npo.domain.model

data class ChangeFeatureFlagRequest(
    val newValue: Boolean,
    val shouldRestart: Boolean
)
