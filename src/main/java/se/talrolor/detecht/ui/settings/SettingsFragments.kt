package se.talrolor.detecht.ui.settings

/**
 * The screen SettingsActivity opens first, passed as the SETTINGS_START_FRAGMENT extra.
 */
enum class SettingsFragments(val type: String) { NONE("NONE"), EDIT_PROFILE_FRAGMENT("EDIT_PROFILE") }
