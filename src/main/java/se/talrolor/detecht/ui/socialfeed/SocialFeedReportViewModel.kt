/*
 * Holds the draft report for one post as LiveData. Each edit copies the current model, changes the
 * copy and posts it, so observers receive a new value.
 */
package se.talrolor.detecht.ui.socialfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostReportModel
import se.talrolor.detecht.data.model.SocialFeedModels.ReportPostType

class SocialFeedReportViewModel(val postId: String, val userId: String, val userName: String) : ViewModel() {
    private val _newReport = MutableLiveData<FeedPostReportModel>()
    val newReport: LiveData<FeedPostReportModel> = _newReport

    init {
        _newReport.value = FeedPostReportModel(userId, userName, postId)
    }


    fun missingType(): Boolean {
        // Returns true when there is no model or its type list is null or empty; the fragment uses
        // this to disable submitting.
        return _newReport.value?.types.isNullOrEmpty()
    }

    fun setAdditionalInfo(info: String) {
        val model = _newReport.value?.copy()
        model?.additionalInformation = info
        // postValue delivers the value to observers later on the main thread, not straight away.
        _newReport.postValue(model)
    }

    fun setCheckbox(isChecked: Boolean, type: ReportPostType) {
        // Checking adds the type and unchecking removes it.
        if (isChecked) {
            val model = _newReport.value?.copy()
            model?.types?.add(type)
            _newReport.postValue(model)
        } else {
            val model = _newReport.value?.copy()
            model?.types?.remove(type)
            _newReport.postValue(model)
        }
    }
}
