/*
 * Signs users in to Firebase Auth with email and password, Facebook or Google, and reports
 * progress to an AuthCallback. Facebook and Google first get a provider token through their own
 * SDK screens, whose results come back through activityResult. That token is then exchanged for a
 * Firebase credential. Each Firebase task ends in a listener from getOnCompleteListener, which
 * logs a login event for known methods, sets the analytics user id and maps the method to an
 * AuthProvider. The Firebase instance and the Facebook callback manager live in this singleton and
 * are reused across calls.
 */
package se.talrolor.detecht.data.managers

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.AuthProvider
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.services.UserPropertyService

object AuthManager {
    private val FACEBOOK_PERMISSIONS = listOf("public_profile", "email")
    /**
     * Request code for the Google sign-in activity; activityResult sends results with this code
     * down the Google path and all other codes to the Facebook callback manager.
     */
    const val GOOGLE_SIGN_IN = 1

    internal var auth = FirebaseAuth.getInstance()
    /**
     * Receives the activity results forwarded from activityResult, which is what makes the
     * callback registered in getFacebookToken fire.
     */
    private var callbackManager = CallbackManager.Factory.create()
    private var loginManager = LoginManager.getInstance()

    private fun getFacebookToken(activity: Activity, authCallback: AuthCallback) {
        // Opens the Facebook login UI; the callback registered next runs only after the result is
        // forwarded through activityResult.
        loginManager.logInWithReadPermissions(activity, FACEBOOK_PERMISSIONS)

        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                authCallback.onLoading(loading = false)
            }

            override fun onError(exception: FacebookException) {
                authCallback.onLoading(loading = false)
                authCallback.onError(exception)
            }

            override fun onSuccess(loginResult: LoginResult) {
                // Loading is cleared here, before the Firebase credential exchange that follows
                // has finished.
                authCallback.onLoading(loading = false)
                handleFacebookAccessToken(activity, loginResult.accessToken, authCallback)
            }
        })
    }

    /**
     * Builds the listener that each Firebase task here uses; T is the task's result type,
     * AuthResult for sign-ins and Void for the password reset.
     */
    private fun <T> getOnCompleteListener(authCallback: AuthCallback, loginMethod: EventParameterValue? = null) =
            object : OnCompleteListener<T> {
                override fun onComplete(task: Task<T>) {
                    if (task.isSuccessful) {
                        // A Void task has a null result, so a password reset reports false; for an
                        // AuthResult the flag can still be null when no additional user info is
                        // present.
                        val isNewUser = if (task.result != null) {
                            (task.result as AuthResult).additionalUserInfo?.isNewUser
                        } else {
                            false
                        }
                        // Only calls that pass a loginMethod log the login event and set the user
                        // id, so sign-up and password reset skip both.
                        loginMethod?.let {
                            val params = EventParameters(
                                    hashMapOf(EventParameterKey.loginMethod to it.valueName)
                            )

                            EventService.logEvent(Event.login, params)
                            UserPropertyService.setUserId(currentUser?.uid)
                        }

                        // A null loginMethod, as passed by sign-up or password reset, maps to
                        // UNKNOWN.
                        val provider = when (loginMethod) {
                            EventParameterValue.facebook -> AuthProvider.FACEBOOK
                            EventParameterValue.google -> AuthProvider.GOOGLE
                            EventParameterValue.email -> AuthProvider.EMAIL
                            else -> AuthProvider.UNKNOWN
                        }

                        authCallback.onSuccess(isNewUser, provider)
                    } else {
                        // On failure the error is reported before loading is cleared; on success
                        // only onSuccess is called.
                        authCallback.onError(task.exception)
                        authCallback.onLoading(loading = false)
                    }
                }
            }

    internal fun handleFacebookAccessToken(
        activity: Activity,
        token: AccessToken,
        authCallback: AuthCallback,
    ) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential)
                .addOnCompleteListener(getOnCompleteListener(authCallback, EventParameterValue.facebook))
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>, authCallback: AuthCallback) {
        // getResult rethrows a failed Google sign-in as ApiException, which activityResult catches
        // and passes to onError.
        val account = task.getResult(ApiException::class.java)
        val credential = GoogleAuthProvider.getCredential(account?.idToken, null)

        auth.signInWithCredential(credential).addOnCompleteListener(
                getOnCompleteListener(authCallback, EventParameterValue.google)
        )
    }

    fun activityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        authCallback: AuthCallback
    ) {
        // Google results are parsed here; any other request code goes to the Facebook callback
        // manager, which needs data to be non-null.
        when (requestCode) {
            GOOGLE_SIGN_IN -> {
                val googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    handleGoogleSignInResult(googleSignInAccount, authCallback)
                } catch (error: ApiException) {
                    Log.d("Authmanager", error.localizedMessage)
                    authCallback.onError(error)
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, data!!)
        }
    }

    @get:JvmName("currentFirebaseUser")
    val currentUser get() = auth.currentUser

    fun getCurrentUser() = currentUser

    /**
     * Returns false for a null id; for any other id a signed-in user is required, because
     * currentUser is asserted non-null.
     */
    fun isOtherUser(userId: String?) = userId != null && currentUser!!.uid != userId

    fun resetPassword(email: String, authCallback: AuthCallback) {
        // Loading is set before the request, and the shared listener clears it only on failure.
        authCallback.onLoading(true)

        val listener = getOnCompleteListener<Void>(authCallback)
        auth.sendPasswordResetEmail(email).addOnCompleteListener(listener)
    }

    fun signInWithEmail(email: String, password: String, authCallback: AuthCallback) {
        authCallback.onLoading(true)

        val listener = getOnCompleteListener<AuthResult>(authCallback, EventParameterValue.email)
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(listener)
    }

    fun signInWithFacebook(activity: Activity, authCallback: AuthCallback) {
        authCallback.onLoading(true)
        // Loading stays set until the Facebook callback reports a cancel, an error or a success.
        getFacebookToken(activity, authCallback)
    }

    /**
     * Unlike the other sign-in methods this takes no callback; the result arrives under
     * GOOGLE_SIGN_IN, so the caller must forward it to activityResult together with an
     * AuthCallback.
     */
    fun signInWithGoogle(activity: Activity) {
        val clientId = activity.getString(R.string.google_client_id)

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build()

        val googleSignInClient = GoogleSignIn.getClient(activity, options)
        val intent = googleSignInClient.signInIntent

        activity.startActivityForResult(intent, GOOGLE_SIGN_IN)
    }

    /**
     * Firebase sign-out and afterSignOut run inside the block given to
     * NotificationHelper.unsubscribe, so they happen only when that helper invokes the block.
     */
    fun signOut(afterSignOut: () -> Unit) = NotificationHelper.unsubscribe {
        auth.signOut()
        afterSignOut()
    }

    fun signUpWithEmail(email: String, password: String, authCallback: AuthCallback) {
        authCallback.onLoading(true)

        // No loginMethod is passed, so creating an account logs no login event and reports
        // AuthProvider.UNKNOWN.
        val listener = getOnCompleteListener<AuthResult>(authCallback)
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(listener)
    }
}
