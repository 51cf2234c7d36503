/*
 * Holds a chat message mapped from Firestore, with created defaulting to the time of construction.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class Message(
        var read: Boolean = false,

        var sender: String? = null,

        var text: String? = null,

        var userId: String? = null,

        var created: Timestamp? = Timestamp.now()
) {


    /**
     * Only read, sender and text are written, keyed by MessageField names. userId and created are
     * left out.
     */
    fun toDefaultMessage(): HashMap<String, Any?> = hashMapOf(
            MessageField.READ.fieldName to read,
            MessageField.SENDER.fieldName to sender,
            MessageField.TEXT.fieldName to text)



    enum class MessageField(private val field: String) : FieldEnum {

        READ("read"),
        SENDER("sender"),
        TEXT("text");

        override fun getFieldName(): String {
            return field
        }
    }
}
