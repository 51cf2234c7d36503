/*
 * Search view listener that passes every text change to onTypingStarted at once. It passes the
 * query to onTypingFinished only after input pauses for DEBOUNCE_PERIOD milliseconds, and each new
 * change cancels the pending call.
 */
package se.talrolor.detecht.data.utils

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceOnQueryTextListener(
    private val searchView: SearchView,
    private val onTypingStarted: (query: String) -> Unit,
    private val onTypingFinished: (query: String) -> Unit
) : SearchView.OnQueryTextListener {
    companion object {
        private const val DEBOUNCE_PERIOD = 600L
    }

    private var typingJob: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (!query.isNullOrBlank()) searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Cancelling first means only the last change inside the 600 ms window reaches
        // onTypingFinished.
        typingJob?.cancel()

        if (newText != null) {
            onTypingStarted(newText)
            // Queries shorter than two characters report an empty query right away, with no delay.
            if (newText.length < 2) {
                onTypingFinished("")
            }
            else {
                typingJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(DEBOUNCE_PERIOD)
                    onTypingFinished(newText)
                }
            }
        }

        return true
    }
}
