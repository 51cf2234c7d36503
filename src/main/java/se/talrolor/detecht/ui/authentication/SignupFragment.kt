/*
 * Presents the shared authentication layout as an account-creation form. The forgot-password link
 * is hidden, and tapping confirm sends the email and password to the host LoginActivity's
 * signUpWithEmail; both are read at tap time and neither is trimmed.
 */
package se.talrolor.detecht.ui.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import se.talrolor.detecht.R

class SignupFragment : Fragment() {
    private lateinit var loginActivity: LoginActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_authentication, container, false)
        // Throws if the host is not a LoginActivity. It is cached before setupUI so the listeners
        // can use it.
        loginActivity = activity as LoginActivity
        setupUI(view)
        return view
    }

    fun setupUI(root: View) {
        setupForgotPassword(root)
        setupSignUpButton(root)
        setupCancelButton(root)
    }

    fun setupForgotPassword(root: View) {
        val forgotPassword = root.findViewById<TextView>(R.id.forgotPasswordButton)
        forgotPassword.visibility = View.GONE
    }

    fun setupSignUpButton(root: View) {
        // Unlike the login and reset screens, this button keeps the label set in the layout.
        val createAccountButton = root.findViewById<Button>(R.id.confirmButton)
        createAccountButton.setOnClickListener {
            val email =
                root
                    .findViewById<EditText>(R.id.textInput)
                    .text
                    .toString()
            val password =
                root
                    .findViewById<EditText>(R.id.passwordInput)
                    .text
                    .toString()
            loginActivity.signUpWithEmail(email, password)
        }
    }

    fun setupCancelButton(root: View) {
        val cancelButton = root.findViewById<TextView>(R.id.cancelButton)
        // Cancel clears the whole back stack, matching the login screen.
        cancelButton.setOnClickListener { loginActivity.clearBackStack() }
    }
}
