/*
 * Holds the last tab title set by the friends screen's tab setup.
 */
package se.talrolor.detecht.ui.friends

import androidx.lifecycle.ViewModel

class FriendsViewModel : ViewModel() {

    var topTabTitle: String? = null

    fun setTabTitle(text: String) {
        topTabTitle = text
    }
}
