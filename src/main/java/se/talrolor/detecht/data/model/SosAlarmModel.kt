/*
 * Holds one SOS alarm contact's name, phone number and active flag, defaulting to empty strings
 * and active.
 */
package se.talrolor.detecht.data.model

data class SosAlarmModel(
        var firstName : String = "",
        var lastName : String = "",
        var phoneNumber : String = "",
        @JvmField var isActive : Boolean = true,
) {
    /**
     * Keys each property by its SosAlarmField entry; values mix String and Boolean, hence Any.
     */
    fun toMap(): HashMap<SosAlarmField, Any> {
        return hashMapOf(
                SosAlarmField.FIRST_NAME to firstName,
                SosAlarmField.LAST_NAME to lastName,
                SosAlarmField.PHONE_NUMBER to phoneNumber,
                SosAlarmField.IS_ACTIVE to isActive,
        )
    }
}
