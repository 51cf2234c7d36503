/*
 * Fetches deals that are not hidden and have not yet ended. It keeps those that have already
 * started and hands them to the callback with their document ids.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import com.google.firebase.Timestamp
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.DealFields
import se.talrolor.detecht.data.model.DealModel
import timber.log.Timber

object DealsManager {
    private val dealsCollection = FirestoreManager.getDealsCollection()

    /**
     * Timestamp.now() is read on each use, so a deal that has ended since is left out.
     */
    private val activeDealsQuery get() = dealsCollection
        .whereEqualTo(DealFields.HIDDEN.fieldName, false)
        .whereGreaterThan(DealFields.DATE_END.fieldName, Timestamp.now())

    fun getDeals(deals: (ArrayList<DealModel>) -> Unit) {
        activeDealsQuery.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    // toObjects keeps document order, so index i below matches documents[i] when
                    // the id is copied.
                    val models = task.result?.toObjects(DealModel::class.java)
                    if (models != null) {
                        // Only deals that have already started get an id and are kept
                        models.forEachIndexed { i, model ->
                            if ((model.dateStart ?: Timestamp(0, 0)) < Timestamp.now()) {
                                model.id = task.result!!.documents[i].id
                            }
                        }
                        deals(models.filter { it.id != null } as ArrayList<DealModel>)
                    }
                } catch (e: Exception) {
                    Timber.tag("fetch deals error").d(e)
                }
            } else {
                // On a failed read, as on a conversion error above, only a log entry is written
                // and deals is not invoked.
                Timber.tag("fetch deals error").d(task.exception)
            }
        }
    }
}
