/*
 * Holds the text of a fullscreen text input as LiveData, mirrors its length into inputTextSize,
 * and reports edited while the text differs from oldText.
 */
package se.talrolor.detecht.ui.common.fullscreenTextInput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FullscreenTextInputViewModel : ViewModel() {
    private val _inputText = MutableLiveData("")
    val inputText: LiveData<String> = _inputText
    val inputTextSize = MediatorLiveData<Int>().apply {
        value = 0
        addSource(
            inputText
        ) { text -> value = text.length }
    }
    var oldText = ""
    var maxCharacters = 0
    val edited: Boolean
        get() = oldText != inputText.value

    fun setInputText(text: String) {
        // postValue applies the text later on the main thread, so inputText.value and edited may
        // still show the previous text right after this call.
        _inputText.postValue(text)
    }
}
