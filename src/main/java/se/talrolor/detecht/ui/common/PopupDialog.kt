/*
 * Builds and shows modal dialogs for a held Activity. Most methods chain a DetechtAlert.Builder
 * with a title, description, optional icon and one or two buttons whose callbacks the caller
 * supplies, then build and show it at once. The battery dialog instead uses a plain AlertDialog
 * with a custom TextView so that its message can contain clickable links. Default button labels
 * are string resources read from the activity when the call is made.
 */
package se.talrolor.detecht.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import se.talrolor.detecht.R

class PopupDialog(var activity: Activity) {

    fun showErrorDialogWithShowAgainCheckbox(
        title: String,
        message: String,
        sharedPrefString: String,
        affirmText: String? = activity.getString(R.string.Continue),
        denyText: String? = activity.getString(R.string.Cancel),
        onPressCancel: (() -> Unit)? = null,
        onPressedContinue: () -> Unit
    ) {
        // The dialog is not cancellable, so it closes only through one of its two buttons;
        // sharedPrefString goes straight to setShouldShowDontShowAgain.
        DetechtAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setIsCancellable(false)
            .setPrimaryButton(affirmText) {
                onPressedContinue()
            }
            .setSecondaryButton(denyText) {
                // Cancel is optional, so with no callback the secondary button runs nothing.
                onPressCancel?.invoke()
            }
            .setShouldShowDontShowAgain(sharedPrefString)
            .setIcon(R.drawable.error_triangle)
            .build().show()
    }

    /**
     * setPrimaryButton is called with no label or action, and the caller's callback is attached as
     * the dismiss handler.
     */
    fun showOkDialog(title: String, message: String, onDismissed: () -> Unit) {
        DetechtAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setPrimaryButton()
            .setOnDismiss(onDismissed)
            .build().show()
    }

    fun showBatteryDialog(onDismissed: () -> Unit, onPressedSettings: (Dialog) -> Unit) {
        // getText keeps the styled spans of the resource, which LinkMovementMethod needs to make
        // links in the message clickable; padding values are raw pixels.
        val messageView = TextView(activity)
        messageView.text = activity.getText(R.string.battery_alert_text)
        messageView.setPadding(32, 16, 32, 8)

        messageView.movementMethod = LinkMovementMethod.getInstance()

        // The dialog cannot be cancelled, so it ends only through Settings or Ignore.
        with(AlertDialog.Builder(activity)) {
            setTitle(activity.getText(R.string.battery_alert_title))
                .setView(messageView)
                .setCancelable(false)
                .setPositiveButton(activity.getText(R.string.Settings)) { dialogInterface: DialogInterface, _: Int ->
                    onPressedSettings(dialogInterface as Dialog)
                }
                .setNegativeButton(activity.getText(R.string.ignore)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    onDismissed()
                }
            create().apply {
                show()
                // Buttons of an AlertDialog are only available after show(), so the negative
                // button is recoloured after showing.
                getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(activity.getColor(R.color.colorEditHint))
            }
        }
    }

    fun showTwoChoiceDialog(
        title: String,
        message: String,
        affirmText: String? = activity.getString(R.string.Yes),
        denyText: String? = activity.getString(R.string.No),
        onPressedAffirm: () -> Unit,
        onPressedDeny: () -> Unit,
        icon: Int? = null,
        isCancelable: Boolean = true,
        negativeColorOn: Int? = null
    ) {
        DetechtAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setPrimaryButton(affirmText) {
                onPressedAffirm()
            }
            .setSecondaryButton(denyText) {
                onPressedDeny()
            }
            .setIcon(icon)
            .setIsCancellable(isCancelable)
            .build().show()
    }

    fun showErrorDialog(errorMessage: String?) {
        DetechtAlert.Builder(activity)
            .setTitle(activity.getString(R.string.warning))
            .setDescription(errorMessage)
            .setIcon(R.drawable.error_triangle)
            .setPrimaryButton()
            .build().show()
    }

    fun showChoiceDialog(
        title: String,
        message: String,
        affirmText: String? = activity.getString(R.string.Continue),
        denyText: String? = activity.getString(R.string.No),
        onPressedContinue: () -> Unit
    ) {
        // The secondary button has no action, so pressing deny only closes the dialog, assuming
        // the builder closes on press.
        DetechtAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setPrimaryButton(affirmText) {
                onPressedContinue()
            }
            .setSecondaryButton(denyText)
            .build().show()
    }

}
