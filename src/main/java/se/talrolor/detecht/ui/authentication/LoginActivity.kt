/*
 * Runs the start, login, sign-up and password-reset screens and sends each request to AuthManager,
 * with this activity as its callback. Every request first records its PendingAction. When
 * onSuccess arrives, that action decides what happens next: a reset shows a toast and goes back
 * one screen, while a sign-in or sign-up sends analytics and moves on. routeSignedInUser then
 * opens the main screen or onboarding, depending on the walkthrough flag. The auth screens stack
 * in R.id.container on the back stack, above a StartFragment that is added without a back-stack
 * entry.
 */
package se.talrolor.detecht.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.FacebookSdk
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.AuthProvider
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.AuthCallback
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.NotificationHelper
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.ActivityLoginBinding
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.OnboardingActivity

/**
 * The launcher: the start screen and the email, Facebook and Google sign-in, sign-up and password
 * reset. A signed-in user goes on to onboarding or to the main screen.
 */
class LoginActivity : AppCompatActivity(), AuthCallback {

    private enum class PendingAction { SIGN_IN, SIGN_UP, RESET_PASSWORD }

    private lateinit var binding: ActivityLoginBinding
    private lateinit var popup: PopupDialog
    private lateinit var startFragment: StartFragment
    // Sign-up and password reset also end in onSuccess, so the action asked for decides the outcome.
    private var pendingAction = PendingAction.SIGN_IN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        popup = PopupDialog(this)
        // After a recreation the fragment manager already holds the StartFragment, so it is looked
        // up by tag first. This prevents a second StartFragment from being added on top.
        startFragment = supportFragmentManager.findFragmentByTag(START_TAG) as? StartFragment
            ?: StartFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.container, it, START_TAG).commit()
            }
        // An already signed-in user never sees the start screen. This activity finishes once the
        // walkthrough flag has been read.
        if (AuthManager.currentUser != null) routeSignedInUser() else startFragment.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only Google's request code and Facebook's codes are forwarded. AuthManager then reports
        // back through onLoading, onError or onSuccess on this activity.
        if (requestCode == AuthManager.GOOGLE_SIGN_IN || FacebookSdk.isFacebookRequestCode(requestCode)) {
            AuthManager.activityResult(requestCode, resultCode, data, this)
        }
    }

    //region Actions of the auth screens
    fun signInWithFacebook() {
        // Set before the call, because onSuccess reads pendingAction to choose its branch.
        pendingAction = PendingAction.SIGN_IN
        AuthManager.signInWithFacebook(this, this)
    }

    fun signInWithGoogle() {
        pendingAction = PendingAction.SIGN_IN
        AuthManager.signInWithGoogle(this)
    }

    fun signInWithEmail(email: String, password: String) {
        pendingAction = PendingAction.SIGN_IN
        // Blank fields stop the request, but pendingAction has already been changed.
        if (isFilledIn(email, password)) AuthManager.signInWithEmail(email, password, this)
    }

    fun signUpWithEmail(email: String, password: String) {
        pendingAction = PendingAction.SIGN_UP
        if (isFilledIn(email, password)) AuthManager.signUpWithEmail(email, password, this)
    }

    fun resetPassword(email: String) {
        pendingAction = PendingAction.RESET_PASSWORD
        if (isFilledIn(email)) AuthManager.resetPassword(email, this)
    }

    /** FirebaseAuth throws on an empty email or password, so those are refused here. */
    private fun isFilledIn(vararg fields: String): Boolean {
        // Example: a filled-in email with a password of spaces gives false. onError then hides the
        // loading screen and shows the something_went_wrong message.
        val filledIn = fields.none { it.isBlank() }
        if (!filledIn) onError(IllegalArgumentException(getString(R.string.something_went_wrong)))
        return filledIn
    }

    /**
     * Each screen is added above the current one with a back-stack entry, so popStack returns to
     * the screen below.
     */
    fun showLogin() = push(LoginFragment())

    fun showCreateAccount() = push(SignupFragment())

    fun showForgotPassword() = push(ForgotPasswordFragment())

    fun navigateFullScreen(fragment: Fragment) {
        // Goes into fullScreenContainer instead of container. add keeps the screen underneath
        // alive.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
            .add(R.id.fullScreenContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun clearBackStack() {
        // Pops every back-stack entry and leaves only the StartFragment, which was added without
        // one.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun popStack() {
        supportFragmentManager.popBackStack()
    }

    private fun push(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }
    //endregion

    //region AuthCallback
    override fun onLoading(loading: Boolean) {
        binding.loadingScreen.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onError(exception: Exception?) {
        onLoading(false)
        // A null exception shows the dialog with a null message.
        popup.showErrorDialog(exception?.localizedMessage)
    }

    override fun onSuccess(isNewUser: Boolean?, provider: AuthProvider) {
        // A reset ends here: no analytics or routing, only a toast, and popStack leaves the reset
        // screen.
        if (pendingAction == PendingAction.RESET_PASSWORD) {
            onLoading(false)
            Toast.makeText(this, getString(R.string.Sent), Toast.LENGTH_SHORT).show()
            popStack()
            return
        }
        // The uid is null if no user is current, and is passed to identify as it is.
        val uid = AuthManager.currentUser?.uid
        MixpanelService.identify(this, uid)
        // A sign-up is always tracked as EMAIL, whatever provider the callback reports.
        val method = if (pendingAction == PendingAction.SIGN_UP) AuthProvider.EMAIL else provider
        MixpanelService.Event.Authentication.Login(method.provider).track(this)
        // Only true counts as a new user; null is treated like false.
        if (isNewUser == true) {
            MixpanelService.Event.Onboarding.SignUp.track(this)
            MixpanelService.Event.Onboarding.JoinDetecht.track(this)
            EventService.logEvent(Event.signUp)
        }
        EventService.initialize(this)
        // Its constructor subscribes the user's push topic.
        NotificationHelper(this)
        // Read first: setUserVersion creates the user document, whose absent walkthrough flag reads as done.
        routeSignedInUser()
        // These writes run after routeSignedInUser has only started its read. They can therefore
        // finish after this activity has been closed.
        FirestoreManager.trackLogin()
        FirestoreManager.setUserVersion()
    }
    //endregion

    private fun routeSignedInUser() {
        // The answer arrives in a callback. The activity finishes after starting the next screen,
        // so Back does not return to login.
        FirestoreManager.hasFinishedWalkthrough { finishedWalkthrough ->
            startActivity(
                if (finishedWalkthrough) MainActivity.newIntent(this)
                else Intent(this, OnboardingActivity::class.java)
            )
            finish()
        }
    }

    companion object {
        /**
         * The tag by which onCreate finds an existing StartFragment.
         */
        private const val START_TAG = "StartFragment"
    }
}
