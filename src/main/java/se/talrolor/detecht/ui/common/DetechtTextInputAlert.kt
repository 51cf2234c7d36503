/*
 * Shows a non-cancellable dialog with a text field, a primary button that hands the entered text
 * to primaryButtonOnClick, and a secondary button that only closes it. show posts all its work to
 * the activity's UI thread. It inflates and binds the layout, optionally ties the primary button
 * to non-empty text, fills in the starting and hint text, and opens the dialog. It then focuses
 * the field and forces the keyboard up, and both buttons hide the keyboard before dismissing.
 */
package se.talrolor.detecht.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.databinding.DetechtTextInputAlertBinding

class DetechtTextInputAlert(
    val title: String,
    val description: String?,
    private val isTextRequired: Boolean,
    val activity: Activity,
    val primaryButtonTitle: String,
    secondaryButtonTitle: String? = null,
    private val startingText: String? = null,
    private val hintText: String? = null,
    private val primaryButtonOnClick: (String?) -> Unit
) {
    /**
     * Falls back to the Cancel string resource when no secondary title is passed.
     */
    val secondaryTitle: String = secondaryButtonTitle ?: activity.getString(R.string.Cancel)

    fun show() {
        activity.runOnUiThread {
            val binding = DetechtTextInputAlertBinding.inflate(LayoutInflater.from(activity)).apply {
                setAlertData(this@DetechtTextInputAlert)
            }
            val builder = AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(binding.root)
            // When text is required, the watcher keeps the primary button disabled and at half
            // opacity while the field is empty. It is attached before startingText is set, so a
            // startingText of "abc" fires it and enables the button at full opacity.
            binding.textInput.editText?.apply {
                if (isTextRequired) {
                    addTextChangedListener(object: TextWatcher {
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            binding.primaryButton.isEnabled = !s.isNullOrEmpty()
                            binding.primaryButton.alpha = if (s.isNullOrEmpty()) 0.5f else 1.0f
                        }
                    })
                    // Sets the initial button state from the field's current text, since the
                    // watcher only reacts to later changes.
                    binding.primaryButton.isEnabled = !text.isNullOrEmpty()
                    binding.primaryButton.alpha = if (text.isNullOrEmpty()) 0.5f else 1.0f
                }
            }

            val description = description
            if (description.isNullOrEmpty()) {
                binding.description.visibility = View.GONE
            }

            startingText?.let {
                binding.textInput.editText?.setText(it)
            }

            hintText?.let {
                binding.textInput.editText?.hint = it
            }

            // The input method manager comes from the dialog's context and is shared by both
            // button handlers and the final keyboard request.
            val dialog = builder.show()
            val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            binding.primaryButton.setSafeOnClickListener {
                val text = binding.textInput.editText?.text?.toString()
                primaryButtonOnClick(text)
                binding.textInput.clearFocus()
                imm.hideSoftInputFromWindow(dialog.window?.decorView?.windowToken, 0)
                dialog.dismiss()
            }

            binding.secondaryButton.setSafeOnClickListener {
                binding.textInput.clearFocus()
                imm.hideSoftInputFromWindow(dialog.window?.decorView?.windowToken, 0)
                dialog.dismiss()
            }

            dialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)

            binding.textInput.requestFocus()
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}
