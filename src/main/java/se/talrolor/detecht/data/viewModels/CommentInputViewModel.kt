/*
 * Keeps a comment input's optional media item and text behind read-only LiveData; every write uses
 * postValue, so observers see changes later on the main thread.
 */
package se.talrolor.detecht.data.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.detecht.data.model.MediaModel

class CommentInputViewModel: ViewModel() {
    private val _media = MutableLiveData<MediaModel?>(null)
    val media: LiveData<MediaModel?> = _media

    /**
     * Starts false, turns true whenever media holds a non-null value and false again after
     * removeAllMedia or reset.
     */
    val showMedia = MediatorLiveData(false).apply {
        addSource(media) { this.postValue(it != null) }
    }

    private val _text = MutableLiveData<CharSequence?>(null)
    val text: LiveData<CharSequence?> = _text

    fun addMedia(media: MediaModel) {
        _media.postValue(media)
    }

    fun removeAllMedia() {
        _media.postValue(null)
    }

    fun reset() {
        _text.postValue(null)
        _media.postValue(null)
    }

}
