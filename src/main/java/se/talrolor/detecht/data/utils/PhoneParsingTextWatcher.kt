/*
 * Reformats a phone number field as the user types, using libphonenumber with the country from the
 * context's locale as the default region. beforeTextChanged records the old length so
 * onTextChanged can reformat only when the text grew. After every parsable change the listener is
 * told the number's validity and its E.164 form.
 */
package se.talrolor.detecht.data.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat

class PhoneParsingTextWatcher(
    private var context: Context,
    private var editText: EditText,
    private var phoneNumberUpdateListener: PhoneNumberUpdateListener
) : TextWatcher {

    private var prevNumberTextLength = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        prevNumberTextLength = s?.length ?: 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            val txtInput = s.toString()
            val util = PhoneNumberUtil.getInstance()
            val number = util.parse(txtInput, context.getLocale().country)
            val index = util.format(number, PhoneNumberFormat.INTERNATIONAL)

            val isValid = util.isValidNumber(number)

            // Reformatting only when the text grows keeps deletions from being undone by the
            // formatter. The watcher is detached during setText so that write does not re-enter
            // onTextChanged, and the cursor is then moved to the end.
            if (isValid && prevNumberTextLength < (s?.length ?: 0)) {
                editText.removeTextChangedListener(this)
                editText.setText(index)
                editText.setSelection(index.length)
                editText.addTextChangedListener(this)
            }


            phoneNumberUpdateListener.numberIsValidChanged(util.isValidNumber(number))
            phoneNumberUpdateListener.numberUpdated(util.format(number, PhoneNumberFormat.E164))
        } catch (e: NumberParseException) {
            phoneNumberUpdateListener.numberIsValidChanged(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
