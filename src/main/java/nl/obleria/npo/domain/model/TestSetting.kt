/*
 * Defines test-only switches implementing Feature, each with a storage key, title, description,
 * default value and radio group number. STAGING_ENVIRONMENT and PRODUCTION_ENVIRONMENT share
 * radioGroup 1. The tracking-debug and Leak Canary entries keep the default group 0.
 */
package nl.obleria.npo.domain.model

enum class TestSetting(
    override val key: String,
    override val title: String,
    override val description: String,
    override val defaultValue: Boolean = false,
    override val radioGroup: Int = 0
) : Feature {
    /**
     * This is the only entry whose default value is true, so staging starts on while production
     * starts off.
     */
    STAGING_ENVIRONMENT(
        key = "app_test_staging_environment",
        title = "Use STAGING environment",
        description = "The application will use the staging environment.",
        defaultValue = true,
        radioGroup = 1
    ),
    PRODUCTION_ENVIRONMENT(
        key = "app_test_production_environment",
        title = "Use PRODUCTION environment",
        description = "The application will use the production environment.",
        defaultValue = false,
        radioGroup = 1
    ),
    SHOW_TRACKING_DEBUG(
        key = "app_test_debug_tracking_view",
        title = "Debug Tracking Info",
        description = "Show view with messages sent to tracking service.",
        defaultValue = false,
    ),
    LEAK_CANARY(
        key = "app_test_run_leak_canary",
        title = "Enable Leak Canary",
        description = "When ON, Leak Canary will analyse memory leaks",
        defaultValue = false,
    )
}
