/*
 * Dialog button listener that sends a GPX import request through the cloud functions manager. It
 * passes the user's first name, a token and the text typed into the dialog. It then shows a
 * completion toast and logs the event with type sentToMail. When the token is null it does
 * nothing.
 */
package se.talrolor.detecht.ui.settings

import android.content.DialogInterface
import android.widget.Toast
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.AlertDialogWithEdittextBinding

internal class SendImportGPXClickListener(
    private val token: String?,
    private val headerFragment: SettingsActivity.HeaderFragment,
    private val alertBinding: AlertDialogWithEdittextBinding
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // With a null token there is no request, no toast and no event log.
        if (token != null) {
            // A missing first name or null input text becomes an empty string, but the text input
            // must hold an EditText or the !! throws.
            CloudFunctionsManager.sendImportGPX(
                headerFragment.currentUserViewModel.currentUserProfile.value?.firstName ?: "",
                token,
                alertBinding.textInput.editText!!.text?.toString() ?: ""
            )

            // The toast is shown right after the call is made, not in response to any result from
            // it.
            Toast.makeText(
                headerFragment.activity,
                headerFragment.getString(R.string.Export_GPX_Completed),
                Toast.LENGTH_SHORT
            ).show()

            // Example: the logged parameters are the single pair type → sentToMail.
            val extras = EventParameters(
                hashMapOf(
                    EventParameterKey.type to EventParameterValue.sentToMail
                )
            )

            EventService.logEvent(Event.getGPXUrlRecieved, extras)
        }
    }
}
