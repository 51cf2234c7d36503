/*
 * Shows the garage list of a profile, which holds vehicles and parts, either for the signed-in
 * user or for another user, and opens add, edit and image-picking flows. onCreate reads the user
 * id argument and sets isOtherUser. onCreateView then gets the parent fragment's
 * ViewingProfileViewModel, installs an empty adapter and subscribes to vehicle and part LiveData.
 * That data comes from the activity-scoped CurrentUserViewModel or from the viewed-profile model,
 * depending on isOtherUser. Each emission replaces one cached list and rebuilds the flat row list
 * from both caches, which creates a fresh adapter.
 */
package se.talrolor.detecht.ui.profile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.utils.IMAGE_CAPTURE_CODE
import se.talrolor.detecht.data.utils.pickImage
import se.talrolor.detecht.databinding.GarageGalleryFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.TabActivityCommunicator

class GarageAndGalleryFragment : Fragment() {

    private lateinit var binding: GarageGalleryFragmentBinding
    private lateinit var tabActivityCommunicator: TabActivityCommunicator
    private var rootFragment: RootFragment? = null
    lateinit var activityCommunicator: ActivityCommunicator
    private val viewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel
    private lateinit var garageAdapter: GarageAdapter
    /**
     * These caches hold the latest emission of each source, because an update from either source
     * rebuilds the list from both.
     */
    private var vehicleArray: ArrayList<MCModel> = arrayListOf()
    private var partsArray: ArrayList<PartModel> = arrayListOf()

    private var userId: String? = null
    private var isOtherUser: Boolean = false

    var galleryArray: ArrayList<ByteArray> = arrayListOf()

    /**
     * Builds a new adapter on every call instead of updating the old one. The adapter gets the
     * viewed profile's first name, the isOtherUser flag and the distance unit. The listener sends
     * add presses to the two choice dialogs and edit presses to fullscreen editors that slide up
     * and down. The default empty list serves the first call from onCreateView, before any data
     * arrives.
     */
    private fun initAdapter(newList: ArrayList<Any> = arrayListOf()) {
        garageAdapter =
            GarageAdapter(
                requireActivity(), newList,
                viewingProfileViewModel.viewedProfile.value?.firstName, isOtherUser,
                viewModel.distanceUnit,
                object : GarageAndGalleryOnItemSelectedListener {
                    override fun onGarageAddPress() {
                        selectVehicleOrAccessory()
                    }

                    override fun onGalleryAddPress() {
                        selectImage()
                    }

                    override fun onVehicleEdit(vehicle: MCModel) {
                        activityCommunicator.navigateFullscreen(
                            VehicleFragment.newInstance(vehicle),
                            R.animator.slide_up,
                            R.animator.slide_down)
                    }

                    override fun onPartEdit(part: PartModel) {
                        activityCommunicator.navigateFullscreen(
                            AddPartFragment.newInstance(part),
                            R.animator.slide_up,
                            R.animator.slide_down)
                    }
                }
            )
        binding.garageList.adapter = garageAdapter
        garageAdapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time, so the later navigation and image-callback calls can rely on the
        // host.
        if (context !is ActivityCommunicator) {
            throw RuntimeException("$context must implement ActivityCommunicator")
        }

        activityCommunicator = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("USER_ID")
            // Without arguments, isOtherUser stays false and the current user's data is shown.
            isOtherUser = AuthManager.isOtherUser(userId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.garage_gallery_fragment, container, false)

        parentFragment?.let {
            // Scoped to the parent fragment, so this model is shared with the screen that hosts
            // this fragment. With no parent it stays uninitialized, and the initAdapter call below
            // would throw.
            viewingProfileViewModel = ViewModelProvider(it).get(ViewingProfileViewModel::class.java)
        }
        // This cast throws if the host activity does not implement TabActivityCommunicator.
        tabActivityCommunicator = activity as TabActivityCommunicator
        rootFragment = (activity as TabActivityCommunicator).getCurrentRootFragment()

        // An empty adapter is attached before the observers, so the list has an adapter right
        // away.
        initAdapter()

        setupGarageList()

        return binding.root
    }

    /**
     * Choices are matched by their label text rather than by index. The callback is registered
     * before launching because the camera result goes to the activity's startActivityForResult
     * under IMAGE_CAPTURE_CODE, not to this fragment. The callback routes that result back here.
     */
    private fun selectImage() {
        val items = arrayOf<CharSequence>(getString(R.string.Take_photo), getString(R.string.gallery), getString(
                R.string.Cancel))

        val builder = AlertDialog.Builder(context)

        builder.setItems(items) { dialog, item ->
            when {
                items[item] == getString(R.string.Take_photo) -> {
                    activityCommunicator.setImageCallback(ImageCaptureCallback(this))
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    activity?.startActivityForResult(takePicture, IMAGE_CAPTURE_CODE)
                }
                items[item] == getString(R.string.gallery) -> {
                    activityCommunicator.setImageCallback(ImagePickCallback(this))
                    requireActivity().pickImage()
                }
                items[item] == getString(R.string.Cancel) -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Both choices open an empty editor, while editing an existing item goes through the adapter
     * listener with newInstance.
     */
    private fun selectVehicleOrAccessory() {
        val items = arrayOf<CharSequence>(getString(R.string.Vehicle), getString(R.string.accessory), getString(
                R.string.Cancel))

        val builder = AlertDialog.Builder(context)

        builder.setItems(items) { dialog, item ->
            when {
                items[item] == getString(R.string.Vehicle) -> {
                    activityCommunicator.navigateFullscreen(
                        ProfileAddVehicleFragment(),
                        R.animator.slide_up,
                        R.animator.slide_down)
                }
                items[item] == getString(R.string.accessory) -> {
                    activityCommunicator.navigateFullscreen(
                        AddPartFragment(),
                        R.animator.slide_up,
                        R.animator.slide_down)
                }
                items[item] == getString(R.string.Cancel) -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. LiveData
     * delivers its current value on observe, so the list is rebuilt at once if data is already
     * present.
     */
    private fun setupGarageList() {
        if (!isOtherUser) {
            viewModel.currentUserVehicles.observe(viewLifecycleOwner, Observer<java.util.ArrayList<MCModel>> {
                vehicleArray = it
                updateGarageList()
            })
            viewModel.currentUserParts.observe(viewLifecycleOwner, Observer<java.util.ArrayList<PartModel>> {
                partsArray = it
                updateGarageList()
            })
        } else {
            viewingProfileViewModel.viewedProfileVehicles.observe(viewLifecycleOwner, Observer<ArrayList<MCModel>> {
                vehicleArray = it!!
                updateGarageList()
            })
            viewingProfileViewModel.viewedProfileParts.observe(viewLifecycleOwner, Observer<ArrayList<PartModel>> {
                partsArray = it
                updateGarageList()
            })
        }
    }

    /**
     * Example with vehicles V1 and V2, P1 connected to V1 and P2 connected to neither: the list
     * starts as [GARAGE, V1, V2], and P1 is inserted after V1. One of the two parts is placed, so
     * PARTS is appended, followed by P2, giving [GARAGE, V1, P1, V2, PARTS, P2]. With no vehicles
     * the list starts with GARAGE and GARAGE_TEXT. Several parts on one vehicle are each inserted
     * directly after it, so they appear in reverse order.
     */
    fun updateGarageList() {
        var newList = arrayListOf<Any>()
        if (vehicleArray.isNotEmpty()) {
            newList.add(GarageAdapter.HeaderType.GARAGE)
        } else {
            newList.add(GarageAdapter.HeaderType.GARAGE)
            newList.add(GarageAdapter.HeaderType.GARAGE_TEXT)
        }
        newList.addAll(vehicleArray)
        // Parts connected to a vehicle are placed right after that vehicle
        vehicleArray.forEach { vehicle ->
            partsArray.forEach { part ->
                if (vehicle.vehicleId == part.connectedToVehicleId) newList.add((newList.indexOf(vehicle) + 1), part)
            }
        }
        // Remaining parts go under a separate parts header
        if (partsArray.intersect(newList).size < partsArray.size) newList.add(GarageAdapter.HeaderType.PARTS)
        // The membership check uses equality and skips parts already placed under a vehicle.
        partsArray.forEach { part ->
            if (part !in newList) newList.add(part)
        }

        // Every source update replaces the whole adapter.
        initAdapter(newList)
    }


    companion object {
        /**
         * The id is stored under "USER_ID", the key onCreate reads. A null id is stored as is.
         */
        fun newInstance(userId: String? = null) = GarageAndGalleryFragment().apply {
            arguments = Bundle().apply {
                putString("USER_ID", userId)
            }
        }
    }
}
