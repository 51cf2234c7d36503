/*
 * Tests the sign-in flow from the launcher. LoginActivity stacks its screens as fragments, the
 * helpers tap and type on the topmost one, and outcomes are read from FirebaseAuth's current user,
 * Firestore, started activities, toasts and the latest alert dialog. For Facebook and Google
 * sign-in, Robolectric only records the activity started for a result. The test therefore builds
 * that activity from the recorded intent and passes its result back with receiveResult. setUp only
 * resets shared state, so tests that need an account or a signed-in user create one first.
 */
package se.talrolor.detecht.ui.authentication

import android.Manifest
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.ui.common.webview.WebViewFragment
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuthenticationJobTest {
    private val app get() = AppTestSupport.app()

    @Before
    fun setUp() = AppTestSupport.reset()

    /** Starts the manifest's launcher and waits for the start screen's fade-in. */
    private fun launch(): LoginActivity {
        // The `!!` fails if the manifest declares no launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return activity
    }

    /** The screens are added over each other, so views are looked up on the top one. */
    private fun LoginActivity.top(id: Int) = supportFragmentManager.fragments.last().requireView().findViewById<View>(id)

    /**
     * Idles a second after the tap, so transitions and the answers from the auth calls land before
     * the next step.
     */
    private fun LoginActivity.click(id: Int) {
        top(id).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The cast fails if the id does not name an EditText.
     */
    private fun LoginActivity.type(id: Int, text: String) = (top(id) as EditText).setText(text)

    /**
     * Returns null when no alert dialog exists or the latest one has been dismissed.
     */
    private fun errorShown(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.description)?.text?.toString()

    /**
     * Leaves an account behind but no signed-in user, as a returning rider would find it.
     */
    private fun account(email: String, password: String) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun appStartsAndTheLauncherShowsTheStartScreen() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The preference must already be set by app start, and the default night mode must follow
        // it.
        assertTrue(prefs.contains("darkMode"))
        val mode = if (prefs.getBoolean("darkMode", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        assertNotNull(WorkManager.getInstance(app))
        val activity = launch()
        val start = activity.supportFragmentManager.findFragmentByTag("StartFragment")!!
        assertEquals(View.VISIBLE, start.requireView().visibility)
        assertTrue(activity.findViewById<View>(R.id.facebookButton).isShown)
        // No activity is started, so a signed-out user stays on the start screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSignedInUserGoesOnToOnboardingOrToTheMainScreen() {
        AppTestSupport.signIn(onboarded = false)
        var activity = launch()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The login screen finishes as it hands over to onboarding.
        assertTrue(activity.isFinishing)
        AppTestSupport.signIn(onboarded = true)
        // A new LoginActivity is built after signing in again as onboarded.
        activity = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signUpWithEmailCreatesTheAccountAndStartsOnboarding() {
        val activity = launch()
        activity.click(R.id.signupButton)
        assertEquals(app.getString(R.string.Sign_up), (activity.top(R.id.confirmButton) as TextView).text.toString())
        activity.type(R.id.textInput, "new.rider@example.invalid")
        activity.click(R.id.confirmButton)
        // An email without a password shows an error and creates no account.
        assertTrue(errorShown()!!.isNotEmpty())
        assertNull(FirebaseAuth.getInstance().currentUser)

        activity.type(R.id.passwordInput, "secret123")
        activity.click(R.id.confirmButton)
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("new.rider@example.invalid", user.email)
        // Sign-up writes exactly one login record under the user's private properties.
        val logins = FirebaseFirestore.getInstance().collection("v3_users").document(user.uid)
            .collection("private").document("properties").collection("logins").get().result
        assertEquals(1, logins.size())
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTapOnAnEmptyPartOfTheSignUpPageDoesNotReachTheStartScreenBeneath() {
        val activity = launch()
        activity.click(R.id.signupButton)
        // The start screen's sign-up button is still in the hierarchy beneath the sign-up page.
        val beneath = activity.findViewById<View>(R.id.signupButton)
        // The tap lands at the button's centre: its window position plus half its width and
        // height.
        val at = IntArray(2).also { beneath.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + beneath.width / 2f, at[1] + beneath.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only one SignupFragment exists afterwards, so the tap did not reach the button beneath.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is SignupFragment })
    }

    @Test
    fun logInWithEmailTrimsTheEmailAndAWrongPasswordShowsAnError() {
        account("rider@example.invalid", "secret123")
        val activity = launch()
        activity.click(R.id.loginButtonText)
        // The spaces around the email are typed on purpose; the signed-in email is later expected
        // without them.
        activity.type(R.id.textInput, " rider@example.invalid ")
        activity.type(R.id.passwordInput, "wrong-one")
        activity.click(R.id.confirmButton)
        assertTrue(errorShown()!!.contains("password"))
        assertNull(FirebaseAuth.getInstance().currentUser)

        activity.type(R.id.passwordInput, "secret123")
        activity.click(R.id.confirmButton)
        assertEquals("rider@example.invalid", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun resetPasswordSendsTheEmailAndGoesBackToLogin() {
        account("rider@example.invalid", "secret123")
        val activity = launch()
        activity.click(R.id.loginButton)
        activity.click(R.id.forgotPasswordButton)
        assertTrue(activity.supportFragmentManager.fragments.last() is ForgotPasswordFragment)
        activity.type(R.id.textInput, "nobody@example.invalid")
        activity.click(R.id.confirmButton)
        assertTrue(errorShown()!!.contains("no user record"))

        // Dismissed so the next attempt starts without the error dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        activity.type(R.id.textInput, "rider@example.invalid")
        activity.click(R.id.confirmButton)
        // A successful reset shows the Sent toast, goes back to login and signs no one in.
        assertEquals(app.getString(R.string.Sent), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.last() is LoginFragment)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun termsAndPrivacyOpenInTheWebView() {
        val activity = launch()
        val text = activity.findViewById<TextView>(R.id.termsAndPrivacy)
        // zip pairs the spans with the two URLs in order and ignores any extra spans.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        for ((span, url) in spans.zip(listOf(R.string.url_terms_of_service, R.string.url_privacy_policy))) {
            span.onClick(text)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val page = activity.supportFragmentManager.findFragmentById(R.id.fullScreenContainer) as WebViewFragment
            val webView = page.requireView().findViewById<WebView>(R.id.webView)
            assertEquals(app.getString(url), shadowOf(webView).lastLoadedUrl)
            assertTrue(webView.settings.javaScriptEnabled)
            // Pops back to the start screen before the next span is tried.
            activity.popStack()
            AppTestSupport.idle()
        }
    }

    @Test
    fun facebookSignInThatCannotReachFacebookEndsInTheErrorDialog() {
        // No Facebook app or browser here: the SDK falls back to its web login dialog.
        shadowOf(app).checkActivities(true)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val activity = launch()
        activity.click(R.id.facebookButton)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The calling activity is set so that FacebookActivity's result is aimed at the login
        // screen.
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, request.intent)
            .also { shadowOf(it.get()).setCallingActivity(activity.componentName) }.setup().get()
        AppTestSupport.idle()
        // Its page cannot be reached.
        val webView = ShadowDialog.getLatestDialog().window!!.decorView.findWebView()!!
        // Reports a failed host lookup to the dialog's web client, as if the page could not be
        // reached.
        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://m.facebook.com/")
        AppTestSupport.idle()
        assertTrue(facebook.isFinishing)
        // Hands the login screen the result code and intent that FacebookActivity finished with.
        shadowOf(activity).receiveResult(request.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        AppTestSupport.idle()
        assertTrue(errorShown()!!.contains("ERR_NAME_NOT_RESOLVED"))
        // The loading screen is hidden again once the error shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingScreen).visibility)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun googleSignInWithoutPlayServicesEndsInTheErrorDialog() {
        val activity = launch()
        activity.click(R.id.googleButton)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The request uses AuthManager's GOOGLE_SIGN_IN code, which the login screen matches on
        // the result.
        assertEquals(AuthManager.GOOGLE_SIGN_IN, request.requestCode)
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent)
            .also { shadowOf(it.get()).setCallingActivity(activity.componentName) }.setup().get()
        // The hub finishes during setup() without showing anything.
        assertTrue(hub.isFinishing)
        shadowOf(activity).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        AppTestSupport.idle()
        assertTrue(errorShown()!!.startsWith("12500"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /**
     * Depth-first search that returns the first WebView under this view, or null.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }
}
