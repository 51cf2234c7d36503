/*
 * Turns the shared authentication layout into a password-reset form. It hides the forgot-password
 * link and the password field, gives the keyboard a done action, relabels the confirm button, and
 * hands the typed email to the host LoginActivity. onCreateView caches the host activity and then
 * wires the controls through setupUI, whose click handlers call back into that cached activity.
 */
package se.talrolor.detecht.ui.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import se.talrolor.detecht.R

class ForgotPasswordFragment : Fragment() {
    private lateinit var loginActivity: LoginActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_authentication, container, false)
        // Throws if the fragment is hosted by anything other than a LoginActivity. It is set
        // before setupUI so the click handlers can reach it.
        loginActivity = activity as LoginActivity
        setupUI(view)
        return view
    }

    fun setupUI(root: View) {
        setupForgotPassword(root)
        setupPasswordInput(root)
        setupEmailInput(root)
        setupConfirmButton(root)
        setupCancelButton(root)
    }

    fun setupForgotPassword(root: View) {
        val forgotPassword = root.findViewById<TextView>(R.id.forgotPasswordButton)
        forgotPassword.visibility = View.GONE
    }

    fun setupPasswordInput(root: View) {
        val passwordInput = root.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        passwordInput.visibility = View.GONE
    }

    fun setupEmailInput(root: View) {
        val emailInput = root.findViewById<EditText>(R.id.textInput)
        // With the password field hidden, the email box is the last input, so the keyboard offers
        // done instead of next.
        emailInput.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun setupCancelButton(root: View) {
        val cancelButton = root.findViewById<TextView>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            loginActivity.popStack()
        }
    }

    fun setupConfirmButton(root: View) {
        val confirmButton = root.findViewById<Button>(R.id.confirmButton)
        confirmButton.text = getString(R.string.Reset_Password)
        confirmButton.setOnClickListener {
            // The field is read at tap time, so the current text is sent, and it is not trimmed.
            val email = root.findViewById<EditText>(R.id.textInput).text.toString()
            loginActivity.resetPassword(email)
        }
    }
}
