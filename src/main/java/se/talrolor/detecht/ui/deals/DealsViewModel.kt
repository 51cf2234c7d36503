/*
 * Keeps the deal list as LiveData. It starts as an empty list, then init asks DealsManager for
 * deals and replaces the list with whatever the callback delivers.
 */
package se.talrolor.detecht.ui.deals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.managers.FirestoreSubManagers.DealsManager
import se.talrolor.detecht.data.model.DealModel

class DealsViewModel : ViewModel() {
    private val _deals = MutableLiveData<ArrayList<DealModel>>()
    val deals: LiveData<ArrayList<DealModel>> = _deals

    init {
        _deals.value = ArrayList()
        loadDeals()
    }

    fun loadDeals() {
        DealsManager.getDeals {
            _deals.value = it
        }
    }
}
