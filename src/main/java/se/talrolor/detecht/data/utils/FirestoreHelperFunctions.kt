/*
 * Writes enum-keyed data to Firestore and reports through an UpdateCallback. add creates a new
 * document in a collection, while save updates an existing document or sets it when absent. Both
 * report completion through getOnCompleteListener.
 */
package se.talrolor.detecht.data.utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.FieldEnum

fun <T: FieldEnum> add(collection: CollectionReference, updateData: HashMap<T, Any>, callback: UpdateCallback) {
    val convertedUpdateData = getConvertedUpdateData(updateData)
    val listener = getOnCompleteListener<DocumentReference>(callback)

    callback.onLoading(true)
    collection.add(convertedUpdateData).addOnCompleteListener(listener)
}

/**
 * Calls onSuccess or onError before onLoading(false). onSuccess receives id, which is null for add
 * and the document id for save.
 */
fun <T> getOnCompleteListener(callback: UpdateCallback, id: String? = null) = OnCompleteListener<T> {
    if (it.isSuccessful) {
        callback.onSuccess(id)
        callback.onLoading(false)
    }
    else {
        callback.onError(it.exception)
        callback.onLoading(false)
    }
}

fun <T: FieldEnum> save(ref: DocumentReference, updateData: HashMap<T, Any>, callback: UpdateCallback) {
    val convertedUpdateData = getConvertedUpdateData(updateData)
    val listener = getOnCompleteListener<Void>(callback, ref.id)

    // Reading the document first decides between update and set. onLoading(true) is sent only
    // after that read succeeds, and a failed read reports the error without writing anything.
    ref.get().addOnCompleteListener {
        if (it.isSuccessful) {
            callback.onLoading(true)

            if (it.result!!.exists()) ref.update(convertedUpdateData).addOnCompleteListener(listener)
            else ref.set(convertedUpdateData).addOnCompleteListener(listener)
        }
        else {
            callback.onError(it.exception)
            callback.onLoading(false)
        }
    }
}
