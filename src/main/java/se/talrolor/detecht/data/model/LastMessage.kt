/*
 * Sender, text and read flag of a conversation's latest message, read from a Firestore map.
 */
package se.talrolor.detecht.data.model

class LastMessage(
    var read: Boolean,
    val sender: String,
    val text: String
){
    companion object{
        /**
         * Returns null for a null map, and also when any of the three fields is missing or has the
         * wrong type, through the elvis returns.
         */
        fun parseFromFirebase(data: HashMap<String, Any>?):LastMessage?{
            if(data==null) return null
            return LastMessage(
                data[LastMessageField.READ.fieldName] as? Boolean ?: return null,
                data[LastMessageField.SENDER.fieldName] as? String?: return null,
                data[LastMessageField.TEXT.fieldName] as? String?: return null
            )
        }
    }
    enum class LastMessageField(val field: String) : FieldEnum {
        READ("read"),
        SENDER("sender"),
        TEXT("text");

        override fun getFieldName() = this.field
    }
}
