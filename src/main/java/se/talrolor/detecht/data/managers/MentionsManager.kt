/*
 * Ties an EditText to @-mention suggestions and to the list of mentions already placed in it. On
 * every edit the watcher drops or shifts stored mentions, then finds the "@word" ending at the
 * cursor and publishes the matching users, or an empty list. insertMention swaps that word for the
 * chosen name and records where it landed. With a null editText nothing is watched, and inserts do
 * nothing.
 */
package se.talrolor.detecht.data.managers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.Mentionable

/**
 * Watches editText for "@query" at the cursor, offers the matching users and keeps the inserted
 * mentions' offsets in step with later edits.
 */
class MentionsManager(
    context: Context?,
    private val editText: EditText?,
    private val relevantUsers: ArrayList<Friend>,
    existingMentions: ArrayList<Friend> = ArrayList()
) {
    /**
     * The list is copied, but the Mentionable objects are shared, and their offsets are changed in
     * place.
     */
    private val mentions = ArrayList<Mentionable>(existingMentions)
    private val _searchedUsersResult = MutableLiveData<List<Friend>>()
    val searchedUsersResult: LiveData<List<Friend>> = _searchedUsersResult

    /**
     * Returns a copy, so callers cannot add or remove mentions; the JvmName gives Java
     * allMentions() alongside getAllMentions().
     */
    @get:JvmName("allMentions")
    val allMentions: ArrayList<Mentionable> get() = ArrayList(mentions)

    init {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A mention touched by the edit is dropped; those after it move by the change.
                mentions.removeAll { it.mentionOffset < start + before && it.mentionOffset + it.mentionLength > start }
                // Example: typing 3 characters at start 2 (before 0, count 3) moves a mention at
                // offset 10 to 13.
                mentions.filter { it.mentionOffset >= start + before }.forEach { it.mentionOffset += count - before }
                // The query is the text between the '@' and the cursor; editText is non-null here,
                // because the watcher exists only when it was attached.
                val query = currentQueryStart()?.let { s.toString().substring(it + 1, editText!!.selectionEnd) }
                // Matching is a case-insensitive substring test, so an empty query after a lone
                // '@' matches every relevant user.
                _searchedUsersResult.value = if (query == null) emptyList()
                else relevantUsers.filter { it.username.contains(query, ignoreCase = true) }
            }
        })
    }

    fun getAllMentions(): ArrayList<Mentionable> = allMentions

    /**
     * Replaces the "@query" before the cursor with the mention's name.
     */
    fun insertMention(mention: Mentionable) {
        val editText = editText ?: return
        val start = currentQueryStart() ?: return
        val name = mention.mentionName + " "
        // The watcher fires during this replace, before the mention is added, so the new mention
        // is never shifted or dropped by its own insertion.
        editText.text.replace(start, editText.selectionEnd, name)
        mention.mentionOffset = start
        // The length leaves out the trailing space, so typing at or after the space does not
        // overlap the mention.
        mention.mentionLength = mention.mentionName.length
        mentions.add(mention)
        closeSuggestions()
    }

    fun closeSuggestions() {
        _searchedUsersResult.value = emptyList()
    }

    /**
     * Index of the '@' that starts the word ending at the cursor, or null.
     */
    private fun currentQueryStart(): Int? {
        val editText = editText ?: return null
        val text = editText.text.toString()
        val cursor = editText.selectionEnd
        // selectionEnd is -1 when the text has no cursor.
        if (cursor < 0) return null
        // Example: for "hi @jo" with the cursor at 6, the last space is at 2, so wordStart is 3;
        // text[3] is '@', so 3 is returned. With no space or newline before the cursor, wordStart
        // is 0.
        val wordStart = text.lastIndexOfAny(charArrayOf(' ', '\n'), cursor - 1) + 1
        return if (wordStart < cursor && text[wordStart] == '@') wordStart else null
    }
}
