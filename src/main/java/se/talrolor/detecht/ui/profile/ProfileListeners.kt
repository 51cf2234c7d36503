/*
 * Declares the click callbacks and small enums that profile lists, cards, dialogs and vehicle
 * forms use to report taps back to their host. ProfileFragment implements FriendClickListener and
 * OnProfileProgressCardClickListener and receives SwipeCardType values from the completion cards.
 */
package se.talrolor.detecht.ui.profile

import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.ui.premium.CancellationReasonType

enum class ProfileFriendType { IMAGE, ADDFRIEND }

/** The profile-completion cards: one per missing part of the profile. */
enum class SwipeCardType { IMAGE, CITY, BIO, VEHICLE }

interface OnProfileFriendListClickListener {
    /**
     * userName defaults to null, so callers may leave it out.
     */
    fun onItemClicked(itemType: ProfileFriendType, userId: String, userName: String? = null)
}

interface FriendClickListener {
    fun goToProfile(userId: String)
    /**
     * The Friend's friendStatus and friendModelId decide what ProfileFragment does with the click.
     */
    fun handleFriendButton(friend: Friend)
}

interface OnProfileProgressCardClickListener {
    /**
     * ProfileFragment sends VEHICLE to the add-vehicle form and every other type to profile
     * editing.
     */
    fun onItemClicked(type: SwipeCardType)
}

interface GarageAndGalleryOnItemSelectedListener {
    fun onGarageAddPress()
    fun onGalleryAddPress()
    fun onVehicleEdit(vehicle: MCModel)
    fun onPartEdit(part: PartModel)
}

interface OnCategoryPartBottomSheetDialogClickListener {
    fun onCategoryClicked(type: String)
    fun onConnectedVehicleClicked(id: String)
}

interface OnCancelReasonClickListener {
    fun onItemClicked(id: CancellationReasonType)
}

interface PartOnItemSelectedListener {
    fun onItemSelected(part: PartModel)
}

enum class VehicleInputFieldType { BRAND, MODEL, YEAR, CC, MILEAGE }
