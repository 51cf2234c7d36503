/*
 * Exposes the friend list from FriendRepository as LiveData, together with the media being shared
 * and the friends chosen to receive it.
 */
package se.talrolor.detecht.ui.shareroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.MediaModel
import se.talrolor.detecht.data.repositories.FriendRepository

@HiltViewModel
class ShareToFriendsViewModel @Inject constructor(friendRepository: FriendRepository) : ViewModel() {

    /**
     * asLiveData collects the repository flow within viewModelScope's context while the LiveData
     * has active observers.
     */
    val friends: LiveData<List<FriendModel>?> = friendRepository.friendModels.asLiveData(viewModelScope.coroutineContext)

    private val _sharedMediaModel = MutableLiveData<MediaModel?>()
    val sharedMediaModel: LiveData<MediaModel?> = _sharedMediaModel

    private val _selectedFriends = MutableLiveData<List<FriendModel>>()
    val selectedFriends: LiveData<List<FriendModel>> = _selectedFriends

    init {
        _sharedMediaModel.value = null
        _selectedFriends.value = emptyList()
    }

    /**
     * filter drops every entry equal to friendModel, so it also removes copies added by repeated
     * selectFriend calls.
     */
    fun deselectFriend(friendModel: FriendModel) {
        val oldValue = _selectedFriends.value ?: emptyList()
        val newValue = oldValue.filter { it != friendModel }
        // postValue applies the new list later on the main thread, so reading value straight after
        // this call still returns the old list.
        _selectedFriends.postValue(newValue)
    }

    fun selectFriend(friendModel: FriendModel) {
        val oldValue = _selectedFriends.value ?: emptyList()
        // There is no duplicate check, so selecting the same friend twice adds that friend twice.
        val newValue = oldValue + friendModel
        _selectedFriends.postValue(newValue)
    }

    fun setSharedMedia(mediaModel: MediaModel) {
        _sharedMediaModel.postValue(mediaModel)
    }

}
