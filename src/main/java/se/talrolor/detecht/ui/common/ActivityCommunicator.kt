/*
 * Declares what UI code can ask of its hosting activity: fragment navigation, back stack control,
 * toasts, loading state, popups, success animations, and opening profiles, routes, chats, posts
 * and settings. Members without a body must be implemented. Members with a body do nothing, or
 * return null, unless the implementer overrides them, so callers can't rely on them having any
 * effect.
 */
package se.talrolor.detecht.ui.common

import android.app.Activity
import androidx.fragment.app.Fragment
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.utils.OnImagePickedCallback
import se.talrolor.detecht.ui.settings.SettingsFragments

interface ActivityCommunicator {

	/**
	 * The currently attached activity
	 *
	 * @return The current activity that is attached if loaded
	 */
	fun getActivity(): Activity? = null

	fun navigate(fragment: Fragment, enterAnimation: Int, exitAnimation: Int)

	fun navigateFullscreen(fragment: Fragment, enterAnimation: Int, exitAnimation: Int)

	fun clearBackStack()

	fun popStack()

	fun navigateToPremium(entryPoint: EntryPoint)

	/**
	 * When callers omit the arguments, implementers receive an empty text and a length of 0.
	 */
	fun showToast(text: String = "", length: Int = 0) {}

	fun changeLoadingText(text: String)

	fun setLoading(isLoading: Boolean, loadingText: String? = null)

	val popup: PopupDialog

	fun showErrorPopup(message: String)

	fun showSuccessAnimation(text: String? = null, onAnimationEnd: (() -> Unit)? = null)

	fun onBackPressed()

	fun startNewActivity(cls: Class<*>) {}

	fun navigateToProfile(userId: String) {}

	fun startSettingsWithFragment(fragment: SettingsFragments) {}

	fun navigateToRoute(routeId: String, withComments: Boolean) {}

	fun navigateToFriendChat(friend: Triple<String, String, String>) {}

	fun navigateToPlannedRoute(plannedRouteId: String) {}

	fun navigateToSocialPost(postId: String, commentId: String?) {}

	fun navigateToSafetyTrackingInfo(userId: String, userName: String) {}

	/**
	 * The callback receives the request code and the grant results of a permission request.
	 */
	fun setOnPermissionRequestCallback(callback: (requestCode: Int, grantResults: IntArray) -> Unit)

	fun setImageCallback(imagePickedCallback: OnImagePickedCallback)

}
