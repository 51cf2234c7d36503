/*
 * Holds the purchase screen's state as LiveData: whether a purchase succeeded, the last error
 * code, whether a purchase is processing or started but unverified, and when store prices have
 * arrived. The setters post their values, so they can be called off the main thread.
 * setIsPurchaseSuccessful and setPurchaseError each clear the processing and unverified flags, so
 * observers end up with one final state.
 */
package se.talrolor.detecht.ui.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.billingclient.api.SkuDetails

class PremiumViewModel : ViewModel() {

    private val _isPurchaseSuccessful = MutableLiveData<Boolean?>()

    val isPurchaseSuccessful: LiveData<Boolean?>
        get() = _isPurchaseSuccessful

    private val _purchaseError = MutableLiveData<Int?>()

    val purchaseError: LiveData<Int?>
        get() = _purchaseError

    private val _isPurchaseProcessing = MutableLiveData<Boolean>()

    val isPurchaseProcessing: LiveData<Boolean>
        get() = _isPurchaseProcessing

    private val _isPurchaseStartedButNotVerified = MutableLiveData<Boolean>()

    val isPurchaseStartedButNotVerified: LiveData<Boolean>
        get() = _isPurchaseStartedButNotVerified

    /**
     * Replaced on every setIsPurchaseProcessing call. Calling it without details resets this to
     * null.
     */
    var ongoingPurchaseSkuDetails: SkuDetails? = null

    /** Set by the host when the store's prices arrive, so the plan cards can show them. */
    private val _subscriptionsFetched = MutableLiveData<Unit>()

    val subscriptionsFetched: LiveData<Unit>
        get() = _subscriptionsFetched

    fun setSubscriptionsFetched() {
        _subscriptionsFetched.value = Unit
    }

    /**
     * Assigned directly rather than posted, so observers see the starting state at once.
     */
    init {
        _isPurchaseSuccessful.value = null
        _purchaseError.value = null
        _isPurchaseProcessing.value = false
        _isPurchaseStartedButNotVerified.value = false
    }

    fun clearPurchaseError() {
        // postValue is delivered later on the main thread. If several posts reach one field before
        // then, observers get only the last value.
        _purchaseError.postValue(null)
    }

    fun setIsPurchaseProcessing(isProcessing: Boolean, skuDetails: SkuDetails? = null) {
        clearPurchaseError()

        _isPurchaseProcessing.postValue(isProcessing)

        ongoingPurchaseSkuDetails = skuDetails
    }

    fun setIsPurchaseStartedButNotVerified(isStartedButNotVerified: Boolean) {
        _isPurchaseStartedButNotVerified.postValue(isStartedButNotVerified)
    }

    fun setIsPurchaseSuccessful(isSuccessful: Boolean) {
        _isPurchaseSuccessful.postValue(isSuccessful)
        _isPurchaseProcessing.postValue(false)
        _isPurchaseStartedButNotVerified.postValue(false)
        clearPurchaseError()
    }

    /**
     * A null code leaves purchaseError empty but still marks the purchase as unsuccessful.
     */
    fun setPurchaseError(responseCode: Int?) {
        _purchaseError.postValue(responseCode)
        _isPurchaseProcessing.postValue(false)
        _isPurchaseSuccessful.postValue(false)
        _isPurchaseStartedButNotVerified.postValue(false)
    }
}
