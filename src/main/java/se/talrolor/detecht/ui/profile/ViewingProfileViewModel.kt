/*
 * Loads a user's profile, vehicles, parts and driving statistics from Firestore and exposes each
 * one as read-only LiveData. getProfile resets the profile, then reads the user document. Only
 * when that read succeeds does it start three independent reads, whose results are posted in
 * whatever order they finish. A failed read posts nothing, so observers keep the values they
 * already had. clearViewingProfile resets all four streams to empty defaults.
 */
package se.talrolor.detecht.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.DrivingStatistics
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.UserStatistics
import se.talrolor.detecht.data.model.getUserStatisticsFromDrivingStatistics

class ViewingProfileViewModel : ViewModel() {

    private val _viewedProfile: MutableLiveData<UserModel> = MutableLiveData()
    val viewedProfile: LiveData<UserModel> = _viewedProfile

    private val _viewedProfileVehicles: MutableLiveData<ArrayList<MCModel>> =
        MutableLiveData()
    val viewedProfileVehicles: LiveData<ArrayList<MCModel>> = _viewedProfileVehicles

    private val _viewedProfileParts: MutableLiveData<ArrayList<PartModel>> =
        MutableLiveData()
    val viewedProfileParts: LiveData<ArrayList<PartModel>> = _viewedProfileParts

    private val _viewedProfileStatistics: MutableLiveData<UserStatistics> =
        MutableLiveData()
    val viewedProfileStatistics: LiveData<UserStatistics> = _viewedProfileStatistics

    /**
     * setValue delivers these defaults synchronously, so observers never see an unset profile,
     * parts list or statistics. The vehicle stream starts with no value at all.
     */
    init {
        _viewedProfile.value = UserModel()
        _viewedProfileParts.value = ArrayList()
        _viewedProfileStatistics.value = UserStatistics()
    }

    fun clearViewingProfile() {
        _viewedProfile.postValue(UserModel())
        // Vehicles reset to null rather than an empty list, so observers of viewedProfileVehicles
        // must handle null.
        _viewedProfileVehicles.postValue(null)
        _viewedProfileParts.postValue(ArrayList())
        _viewedProfileStatistics.postValue(UserStatistics())
    }

    fun getProfile(userId: String) {
        // An empty model is posted first, so the previously viewed user is not shown while the new
        // read runs.
        _viewedProfile.postValue(UserModel())
        FirestoreManager.getUserRef(userId).get().addOnCompleteListener{ task ->
            if (task.isSuccessful) {
                val result = UserModel.toObject(task.result)
                _viewedProfile.postValue(result)

                // The vehicle, parts and statistics reads depend only on userId, yet they start
                // only after the user read succeeds. If that read fails, all three streams keep
                // their earlier contents.
                FirestoreManager.getUserVehiclesCollection(userId).get().addOnCompleteListener{ vehicleTask ->
                    if (vehicleTask.isSuccessful) {
                        val mcModelArrayList = vehicleTask.result?.toObjects(MCModel::class.java) as ArrayList<MCModel>
                        // toObjects drops document ids, so each id is copied from the snapshot
                        // document at the same index. For example, documents "a" and "b" give the
                        // first vehicle id "a" and the second "b". The size check skips any
                        // vehicle that has no matching document.
                        for ((index, vehicle) in mcModelArrayList.withIndex()) {
                            val documents = vehicleTask.result?.documents
                            if (documents != null && documents.size > index)
                                vehicle.vehicleId = documents[index].id
                        }
                        _viewedProfileVehicles.postValue(mcModelArrayList)
                    }
                }

                FirestoreManager.getUserPartsCollection(userId).get().addOnCompleteListener{ partTask ->
                    if (partTask.isSuccessful) {
                        val partModelArrayList = partTask.result?.toObjects(PartModel::class.java) as ArrayList<PartModel>
                        // Part ids are restored the same way as vehicle ids, by matching each
                        // converted part to the document at its index.
                        for ((index, part) in partModelArrayList.withIndex()) {
                            val documents = partTask.result?.documents
                            if (documents != null && documents.size > index)
                                part.partId = documents[index].id
                        }
                        _viewedProfileParts.postValue(partModelArrayList)
                    }
                }

                FirestoreManager.getUserStatisticsCollection(userId).get().addOnCompleteListener {
                    if(it.isSuccessful){
                        // The try covers both converting the documents and combining them through
                        // getUserStatisticsFromDrivingStatistics.
                        try {
                            val drivingStatisticsList = it.result?.toObjects(DrivingStatistics::class.java) as ArrayList<DrivingStatistics>
                            val result = getUserStatisticsFromDrivingStatistics(statistics = drivingStatisticsList)
                            _viewedProfileStatistics.postValue(result)
                        }catch (e: Exception){
                            // On failure the previous statistics are kept
                        }
                    }
                }
            }
        }
    }

}
