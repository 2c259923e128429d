package clicklisteners

/**
 * Listeners for the buttons of the player's web UI, which the player view takes but does not call
 * yet.
 */
interface SimpleButtonClickListener

interface ToggleButtonClickListener

interface SettingsClickListener
