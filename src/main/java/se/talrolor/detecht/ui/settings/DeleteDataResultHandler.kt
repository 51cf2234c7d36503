/*
 * Reacts to the outcome of deleting the user's data from the settings header fragment. On success
 * it logs the deletion to both event services, wipes the default shared preferences and clears the
 * loading state. It then starts LoginActivity in a fresh task and finishes the current activity.
 * On failure it clears the loading state and shows an error dialog instead.
 */
package se.talrolor.detecht.ui.settings

import android.content.Intent
import androidx.preference.PreferenceManager
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.authentication.LoginActivity

internal class DeleteDataResultHandler(private val fragment: SettingsActivity.HeaderFragment) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) {
        if (success) {
            EventService.logEvent(Event.userDataDeleted)
            MixpanelService.Event.Settings.userDataDeleted(fragment.context)
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(fragment.context)
            // apply writes the cleared preferences asynchronously, so the call does not block
            // before navigation.
            mPrefs.edit().clear().apply()

            // Be sure to switch back the loading
            if (fragment.activity is SettingsActivity) {
                (fragment.activity as SettingsActivity).setLoading(false)
            }

            // The intent is built from the nullable activity, while the start and finish below use
            // requireActivity.
            val intent =
                Intent(fragment.activity, LoginActivity::class.java)

            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back from login
            // cannot return to settings.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            fragment.requireActivity().startActivity(intent)
            fragment.requireActivity().finish()
        } else if (!success) {
            // Be sure to switch back the loading
            if (fragment.activity is SettingsActivity) {
                (fragment.activity as SettingsActivity).setLoading(false)
            }
            // Loading is switched off first so the spinner does not cover the dialog.
            fragment.popup.showErrorDialog("Error deleting account, please contact support")
        }
    }
}
