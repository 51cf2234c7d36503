package se.talrolor.detecht.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.preference.PreferenceManager
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.DetechtAlertBinding

/**
 * The custom DetechtAlert Builder which will allow us to build and display our custom
 * alert dialogs with given settings.
 */
class DetechtAlert private constructor(
	private val activity: Activity,
	val iconId: Int?,
	val title: String?,
	val description: String?,
	val primaryButtonTitle: String,
	val secondaryButtonTitle: String,
	private val primaryButtonOnClick: (() -> Unit)?,
	private val secondaryButtonOnClick: (() -> Unit)?,
	val primaryButtonTextColor: Int,
	val secondaryButtonTextColor: Int,
	private val sharedPrefString: String?,
	private val isCancellable: Boolean,
	var hasPrimaryButton: Boolean,
	var hasSecondaryButton: Boolean,
	var hasIcon: Boolean,
	private var onDismiss: (() -> Unit)?,
	var hasDontShowAgain: Boolean
) {

	/**
	 * Displays the alert on top of the current activity's view
	 */
	fun show() {
		val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)

		// When the user already ticked "don't show again", no dialog appears and the primary
		// handler runs at once on the calling thread. onDismiss is not called in this case.
		if (hasDontShowAgain && sharedPref.getBoolean(sharedPrefString, false)) {
			primaryButtonOnClick?.invoke() // Act as if the primary button was clicked
			return
		}

		// Inflation and showing must happen on the UI thread, which lets show() be called from any
		// thread.
		activity.runOnUiThread {
			val view = LayoutInflater.from(activity).inflate(R.layout.detecht_alert, null)
			val binding = DetechtAlertBinding.bind(view)
			val dialog = AlertDialog
				.Builder(activity)
				.setCancelable(isCancellable)
				.setView(view)
				.setOnDismissListener {
					onDismiss?.invoke()
				}
				.show()
			// The layout binds to this alert's fields, such as the titles, the colours and the
			// has* flags.
			binding.alertData = this
			binding.primaryButton.setOnClickListener {
				// The choice is stored only from the primary button. The secondary button and
				// cancelling never save it.
				if (hasDontShowAgain) {
					val editor = sharedPref.edit()
					editor.putBoolean(
						sharedPrefString,
						binding.dontShowAgain.isChecked
					)
					editor.apply()
				}
				// The handler runs before dismiss(), so onDismiss fires after it.
				primaryButtonOnClick?.invoke()
				dialog.dismiss()
			}
			binding.secondaryButton.setOnClickListener {
				secondaryButtonOnClick?.invoke()
				dialog.dismiss()
			}
			// Clears the window background so only the inflated layout's own background shows.
			dialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)
		}
	}

	data class Builder(val activity: Activity) {
		private var iconId: Int? = null
		private var title: String? = null
		private var description: String? = null
		private var primaryButtonTitle = activity.getString(R.string.OK)
		private var secondaryButtonTitle = activity.getString(R.string.Cancel)
		/**
		 * These are colour resource ids, not resolved colour values.
		 */
		private var primaryButtonTextColor = R.color.textColor
		private var secondaryButtonTextColor = R.color.textColor
		private var primaryButtonOnClick: (() -> Unit)? = null
		private var secondaryButtonOnClick: (() -> Unit)? = null
		private var sharedPrefString: String? = null
		private var isCancellable = true
		/**
		 * Stays false until setPrimaryButton is called, even with no arguments.
		 */
		private var hasPrimaryButton: Boolean = false
		private var hasSecondaryButton: Boolean = false
		private var hasDontShowAgain: Boolean = false
		private var hasIcon = false
		private var onDismiss: (() -> Unit)? = null

		fun build() = DetechtAlert(
			activity,
			iconId,
			title,
			description,
			primaryButtonTitle,
			secondaryButtonTitle,
			primaryButtonOnClick,
			secondaryButtonOnClick,
			primaryButtonTextColor,
			secondaryButtonTextColor,
			sharedPrefString,
			isCancellable,
			hasPrimaryButton,
			hasSecondaryButton,
			hasIcon,
			onDismiss,
			hasDontShowAgain
		)

		fun setDescription(description: String?) = apply {
			this.description = description
		}

		/**
		 * A null id is ignored, so any earlier icon is kept.
		 */
		fun setIcon(@DrawableRes iconId: Int?) = apply {
			if (iconId != null) {
				this.hasIcon = true
				this.iconId = iconId
			}
		}

		fun setIsCancellable(isCancellable: Boolean) = apply {
			this.isCancellable = isCancellable
		}

		fun setOnDismiss(onDismiss: (() -> Unit)?) = apply {
			this.onDismiss = onDismiss
		}

		/**
		 * @param[title] The title of the primary button which by default is OK.
		 * @param[textColor] The color of the primary button's text which by default is the text color.
		 * @param[onClick] The "Composed Function Type" which will be the "primaryButtonOnClick" property of the dialog
		 */
		fun setPrimaryButton(
			title: String? = null,
			@ColorRes textColor: Int? = null,
			onClick: (() -> Unit)? = null
		) = apply {
			hasPrimaryButton = true
			title?.let { primaryButtonTitle = it }
			textColor?.let { primaryButtonTextColor = it }
			// This is assigned even when null, so calling again without onClick removes an earlier
			// handler.
			primaryButtonOnClick = onClick
		}

		/**
		 * @param[title] The title of the secondary button which by default is "Cancel".
		 * @param[textColor] The color of the secondary button's text which by default is the text color.
		 * @param[onClick] The "Composed Function Type" which will be the "secondaryButtonOnClick" property of the dialog
		 */
		fun setSecondaryButton(
			title: String? = null,
			@ColorRes textColor: Int? = null,
			onClick: (() -> Unit)? = null
		) = apply {
			hasSecondaryButton = true
			title?.let { secondaryButtonTitle = it }
			textColor?.let { secondaryButtonTextColor = it }
			secondaryButtonOnClick = onClick
		}

		fun setShouldShowDontShowAgain(sharedPrefString: String) = apply {
			hasDontShowAgain = true
			this.sharedPrefString = sharedPrefString
		}

		fun setTitle(title: String?) = apply {
			this.title = title
		}
	}

	companion object {
		/**
		 * Shows a standard error alert.
		 */
		fun showErrorAlert(activity: Activity, title: String? = null, description: String? = null) {
			// An error alert has a single OK button with no handler and can be cancelled.
			Builder(activity)
				.setIcon(R.drawable.error_triangle)
				.setTitle(title)
				.setDescription(description)
				.setPrimaryButton()
				.build()
				.show()
		}
	}
}
