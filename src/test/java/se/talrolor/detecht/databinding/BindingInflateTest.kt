package se.talrolor.detecht.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.LastMessage

/** The checked-in bindings, inflated from their layouts through the generated mapper. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(AppTestSupport.app())

    @Test
    fun defaultButtonShowsItsTitleAndDisabledState() {
        val binding = DataBindingUtil.inflate<DefaultButtonBinding>(inflater, R.layout.default_button, null, false)
        binding.setTitle("Save")
        binding.setDisabled(true)
        binding.executePendingBindings()
        assertEquals("Save", binding.button.text.toString())
        assertFalse(binding.button.isEnabled)
    }

    @Test
    fun userCheckmarkRowShowsTheFriendsName() {
        val binding = DataBindingUtil.inflate<UserCheckmarkItemBinding>(inflater, R.layout.user_checkmark_item, null, false)
        binding.setFriend(FriendModel("f1", "Alva Berg", "u2", LastMessage(false, "u2", "Hi")))
        binding.executePendingBindings()
        assertEquals("Alva Berg", binding.userName.text.toString())
    }
}
