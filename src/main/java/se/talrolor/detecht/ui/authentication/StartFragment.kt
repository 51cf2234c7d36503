/*
 * Builds the entry screen of the authentication flow from a data-bound layout: social sign-in
 * buttons, sign-up and login buttons, and a consent sentence whose terms and privacy phrases are
 * tappable links. Each button and link forwards to the host LoginActivity, which is cast and
 * cached in onCreateView before setupUI attaches the handlers. Screen views and link taps are
 * reported through MixpanelService. show lets the host fade the root view in after a fixed delay.
 */
package se.talrolor.detecht.ui.authentication

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.databinding.FragmentStartBinding
import se.talrolor.detecht.ui.common.webview.WebViewFragment

class StartFragment : Fragment() {
    private lateinit var binding: FragmentStartBinding
    private lateinit var loginActivity: LoginActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start, container, false)
        loginActivity = activity as LoginActivity
        setupUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another login-screen view.
        MixpanelService.Screen.track(context, Screen.LOGIN)
    }

    fun setupUI() {
        setupFacebookButton()
        setupGoogleButton()
        setupSignUpButton()
        setupLoginButton()
        setupTermsAndPolicy()
    }

    private fun setupFacebookButton() {
        binding.facebookButton.setSafeOnClickListener {
            loginActivity.signInWithFacebook()
        }
    }

    private fun setupGoogleButton() {
        binding.googleButton.setSafeOnClickListener {
            loginActivity.signInWithGoogle()
        }
    }

    private fun setupSignUpButton() {
        binding.signupButton.setSafeOnClickListener {
            loginActivity.showCreateAccount()
        }
    }

    private fun setupLoginButton() {
        binding.loginButton.setSafeOnClickListener {
            loginActivity.showLogin()
        }
        // The login button and its separate text view both open the login screen, so a tap on
        // either one works.
        binding.loginButtonText.setSafeOnClickListener {
            loginActivity.showLogin()
        }
    }

    private fun setupTermsAndPolicy() {
        val builder = SpannableStringBuilder()
        val privacyPolicyApproval = getString(R.string.Privacy_Policy_Approval)
        val terms = getString(R.string.Terms_of_service)
        val privacyPolicy = getString(R.string.Privacy_policy)
        // Matches ignore case. Both phrases must occur in the consent text, or indexOf returns -1
        // and setSpan below throws. For example, a match at 10 for a 16-character phrase gives the
        // span [10, 26).
        var index = privacyPolicyApproval.indexOf(terms, 0, true)
        var endIndex = index + terms.length
        var index2 = privacyPolicyApproval.indexOf(privacyPolicy, 0, true)
        var endIndex2 = index2 + privacyPolicy.length

        builder.append(privacyPolicyApproval)

        // The two spans differ only in the analytics event they track and the URL they open in a
        // full-screen web view.
        val terms1Span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MixpanelService.Event.App.TermsOfService(Screen.LOGIN).track(context)
                loginActivity.navigateFullScreen(
                    WebViewFragment.newInstance(
                        getString(R.string.url_terms_of_service),
                    ),
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline, and the lines below then force the
                // underline and a bold italic face.
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            }
        }

        val termsPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MixpanelService.Event.App.PrivacyPolicy(Screen.LOGIN).track(context)
                loginActivity.navigateFullScreen(
                    WebViewFragment.newInstance(
                        getString(R.string.url_privacy_policy),
                    ),
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            }
        }

        // Exclusive-exclusive bounds keep text inserted at either edge of a phrase out of its
        // link.
        builder.setSpan(terms1Span, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(termsPolicySpan, index2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.termsAndPrivacy.setText(builder, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, the text view does not dispatch taps to
        // ClickableSpan.onClick.
        binding.termsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    fun show() {
        // Delay the fade-in by 1.5 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // The block is posted to the main looper, so the view is touched on the UI thread.
            // Alpha is reset to 0 first so the fade starts from transparent even if the view was
            // already showing.
            binding.root.apply {
                alpha = 0f
                visibility = View.VISIBLE
                // setListener(null) clears any listener that an earlier animation left on the
                // view's reused animator.
                animate()
                    .alpha(1f)
                    .setDuration(500L)
                    .setListener(null)
            }
        }, 1500)
    }
}
