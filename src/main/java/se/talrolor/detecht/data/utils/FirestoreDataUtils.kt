/*
 * Helpers for Firestore snapshots, and for turning enum-keyed update maps into the string-keyed
 * maps that Firestore writes take.
 */
package se.talrolor.detecht.data.utils

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import se.talrolor.detecht.data.model.FieldEnum

fun QuerySnapshot.documentAddedOrRemoved() =
    documentChanges.any { it.type == DocumentChange.Type.ADDED || it.type == DocumentChange.Type.REMOVED }

@Suppress("UNCHECKED_CAST")
fun <T: FieldEnum> getConvertedUpdateData(data: HashMap<T, Any>): HashMap<String, Any> {
    val convertedData = HashMap<String, Any>()
    // Each key becomes its getFieldName(). If two enums share a field name, only the value seen
    // later in iteration survives.
    for ((fieldEnum, value) in data) convertedData[fieldEnum.getFieldName()] = value
    return convertedData
}

@JvmName("convertedUpdateDataOf")
fun <T: FieldEnum> HashMap<T, Any>.getConvertedUpdateData() = getConvertedUpdateData(this)
