/*
 * Serializable name and phone-number contact; toMap keys both fields by IceField and leaves id
 * out.
 */
package se.talrolor.detecht.data.model

import java.io.Serializable

data class IceModel(
    var name: String = "",
    var phoneNumber: String = "",
    var id: String?=null
):Serializable {
    fun toMap(): HashMap<IceField, Any> {
        return hashMapOf(
            IceField.NAME to name,
            IceField.PHONE_NUMBER to phoneNumber
        )
    }
}
