/*
 * Configures the shared authentication layout as an email and password login screen. The
 * forgot-password link, the confirm button and the cancel button each forward to a method of the
 * host LoginActivity, which is cast and cached in onCreateView before any listener is attached.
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

class LoginFragment : Fragment() {
    private lateinit var loginActivity: LoginActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_authentication, container, false)
        loginActivity = activity as LoginActivity
        setupUI(view)
        return view
    }

    fun setupUI(root: View) {
        setupForgotPassword(root)
        setupLoginButton(root)
        setupCancelButton(root)
    }

    fun setupForgotPassword(root: View) {
        val forgotPassword = root.findViewById<TextView>(R.id.forgotPasswordButton)
        forgotPassword.setOnClickListener {
            loginActivity.showForgotPassword()
        }
    }

    fun setupLoginButton(root: View) {
        val loginButton = root.findViewById<Button>(R.id.confirmButton)
        loginButton.text = getString(R.string.Log_in)
        loginButton.setOnClickListener {
            // Both fields are read when the button is tapped. The email is trimmed of surrounding
            // whitespace, while the password is passed exactly as typed, so any leading or
            // trailing spaces in it are kept.
            val email =
                root
                    .findViewById<EditText>(R.id.textInput)
                    .text
                    .toString()
                    .trim()
            val password =
                root
                    .findViewById<EditText>(R.id.passwordInput)
                    .text
                    .toString()
            loginActivity.signInWithEmail(email, password)
        }
    }

    fun setupCancelButton(root: View) {
        val cancelButton = root.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            // Clears the whole back stack rather than popping one entry as the reset screen's
            // cancel does.
            loginActivity.clearBackStack()
        }
    }
}
