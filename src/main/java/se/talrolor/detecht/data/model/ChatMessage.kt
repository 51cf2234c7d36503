/*
 * Turns a raw key-value map, such as Firestore document data, into a ChatMessage by matching each
 * key against a ChatMessageField name in parse. Keys that match no field are skipped, and a value
 * of an unexpected type leaves its property null. shouldShowSeen is never set here, while
 * shouldShowDisclaimer is derived once every key has been read.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import java.util.Date

data class ChatMessage(
    var created: Date? = null,
    var read: Boolean? = null,
    var text: String? = null,
    var userId: String? = null,

    var shouldShowSeen: Boolean = false,
    var media: MediaModel? = null,
    var disclaimer: Disclaimer? = null,
    var shouldShowDisclaimer: Boolean = false
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun parse(data: Map<String, Any>): ChatMessage {
            val message = ChatMessage()
            for (datum in data) {
                val key = datum.key
                when (key) {
                    ChatMessageField.CREATED.field -> {
                        message.created = (datum.value as? Timestamp)?.toDate()
                    }
                    ChatMessageField.READ.field -> {
                        message.read = (datum.value as? Boolean)
                    }
                    ChatMessageField.TEXT.field -> {
                        message.text = datum.value as? String
                    }
                    ChatMessageField.USER_ID.field -> {
                        message.userId = datum.value as? String
                    }
                    ChatMessageField.MEDIA.field -> {
                        message.media = MediaModel.convertToModel((datum.value as? HashMap<String, Any>))
                    }
                    ChatMessageField.DISCLAIMER.field -> {
                        message.disclaimer = Disclaimer(datum.value as? HashMap<String, Any?>)
                    }
                }
            }

            // A disclaimer is only shown on messages without media
            if (message.disclaimer?.hasTitle() == true && message.media == null) {
                message.shouldShowDisclaimer = true
            }
            return message
        }
    }
}
