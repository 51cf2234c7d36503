/*
 * Fills one chat message row with its text and formatted creation time, and makes the row
 * clickable only when hasSeenToggle is true.
 */
package se.talrolor.detecht.ui.friends

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.ChatMessage
import se.talrolor.detecht.data.utils.dateToFormat

class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindTo(message: ChatMessage,hasSeenToggle: Boolean, onClickListener: View.OnClickListener) {
        itemView.findViewById<TextView>(R.id.textView).text = message.text
        // A message whose created value is null shows an empty date instead.
        itemView.findViewById<TextView>(R.id.date_text).text = message.created?.let { dateToFormat("MMM d, H:mm", it) } ?: ""

        if(hasSeenToggle){
            itemView.setOnClickListener(onClickListener)
        }
        else{
            // Clearing the listener stops a recycled row from keeping the click handler from an
            // earlier bind.
            itemView.setOnClickListener(null)
        }
    }
}
