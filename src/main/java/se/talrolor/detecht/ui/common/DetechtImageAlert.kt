/*
 * Shows a one-button alert built from a layout bound to this object's title, description, image
 * and cancellable flag. show can be called from any thread because all view work is posted to the
 * activity's UI thread, and the button only dismisses the dialog.
 */
package se.talrolor.detecht.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.databinding.DetechtImageAlertBinding

class DetechtImageAlert(
    var title: String,
    var description: String,
    var imageResourceId: Int,
    var isCancellable: Boolean
) {

    fun show(activity: Activity) {
        activity.runOnUiThread {
            val binding = DetechtImageAlertBinding.inflate(LayoutInflater.from(activity)).apply {
                setAlertData(this@DetechtImageAlert)
            }
            
            val builder = AlertDialog.Builder(activity).apply {
                setCancelable(isCancellable)
                setView(binding.root)
            }
            val dialog = builder.show().also { alertDialog ->
                binding.button.setSafeOnClickListener {
                    alertDialog.dismiss()
                }
            }
            // Replaces the dialog window's default background with a transparent color so only the
            // inflated layout is drawn.
            dialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)
        }
    }
}
