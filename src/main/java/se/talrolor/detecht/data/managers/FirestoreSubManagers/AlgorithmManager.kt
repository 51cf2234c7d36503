/*
 * Loads the algorithm constants document once and posts it into the caller's LiveData, which
 * postValue allows from any thread. A failed read posts nothing, and a conversion error is only
 * logged.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.AlgorithmConstants

object AlgorithmManager {
    private const val TAG = "AlgorithmManager"
    fun getAlgorithmConstants(constants: MutableLiveData<AlgorithmConstants>) {
        FirestoreManager.getAlgorithmDocument().get().addOnCompleteListener {
            if (it.isSuccessful) {
                try {
                    constants.postValue(it.result?.toObject(AlgorithmConstants::class.java))
                } catch (e: Exception) {
                    Log.d(TAG, "failure: ${e.localizedMessage}")
                }
            }
        }
    }
}
