/*
 * Shows a bottom sheet for a map point, turns the point into a waypoint and hands it back to the
 * caller as a start, via or end stop. The waypoint is built and its address looked up once the
 * activity is created. Its title shows the address, or the coordinates if the lookup fails.
 * Portrait and landscape each have their own button row, chosen whenever the view is created, the
 * sheet starts or the configuration changes. Closing the sheet without choosing a type reports
 * onCancel.
 */
package se.talrolor.detecht.ui.planroute

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.Point
import androidx.databinding.DataBindingUtil
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.toCoordinateString
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.local.WaypointType
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.data.utils.getAddressFromPoint
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.onGetAddress
import se.talrolor.detecht.databinding.AddWaypointBottomSheetBinding

class AddWaypointBottomSheetDialogFragment(
    val point: Point,
    private val isInNavigationMode: Boolean,
    val callback: AddWaypointBottomSheetClickListener
) : BottomSheetDialogFragment() {

    private lateinit var binding: AddWaypointBottomSheetBinding
    /**
     * Stays true unless a waypoint button is pressed; onDismiss uses it to tell a cancel from a
     * selection.
     */
    private var isUserDismissed: Boolean = true
    /**
     * Set in fetchWaypointAddress, which runs in onActivityCreated before any button listener is
     * attached, so clicks find it initialized.
     */
    private lateinit var waypoint: WaypointModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_waypoint_bottom_sheet, container, false)

        binding.closeButtonContainer.setSafeOnClickListener { dismiss() }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens fully expanded instead of at its collapsed height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding exists here because onCreateView has already run; this shows the button row that
        // matches the current orientation.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent view comes from the bottom sheet dialog and is made transparent; the cast
        // throws if the view or its parent is null.
        val parent = view?.parent as View
        parent.setBackgroundResource(R.color.colorTransparent)

        fetchWaypointAddress()

        OrientationUtils.setOnBoth(binding.startButton, binding.startButtonLandscape) {
            // In navigation mode the start button is hidden in both layouts, so only via and end
            // can be chosen.
            if (!isInNavigationMode) {
                it.setSafeOnClickListener { onAddWaypointClicked(WaypointType.START) }
            } else {
                it.visibility = View.GONE
            }
        }
        OrientationUtils.setOnBoth(binding.viaButton, binding.viaButtonLandscape) { it.setSafeOnClickListener { onAddWaypointClicked(WaypointType.VIA) } }
        OrientationUtils.setOnBoth(binding.destinationButton, binding.destinationButtonLandscape) { it.setSafeOnClickListener { onAddWaypointClicked(WaypointType.END) } }
    }

    override fun onStart() {
        super.onStart()
        if (dialog?.window != null) {
            // Removes the dimming of the content behind the sheet.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Repeats the orientation setup so each start shows the row for the current orientation.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setupOrientation(newConfig.orientation)
    }

    private fun setupOrientation(orientationConfig: Int) {
        // Any other value, such as an undefined orientation, leaves both rows as they are.
        when (orientationConfig) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.buttonContainer.visibility = View.GONE
                binding.buttonContainerLandscape.visibility = View.VISIBLE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.buttonContainer.visibility = View.VISIBLE
                binding.buttonContainerLandscape.visibility = View.GONE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Only a dismissal that did not come from onAddWaypointClicked reports a cancel.
        if (isUserDismissed) {
            callback.onCancel()
        }
    }

    private fun fetchWaypointAddress() {
        // The waypoint starts with only its location; title and address are filled in by the
        // callbacks below, so a click before they arrive sends it without them.
        waypoint = WaypointModel(location = point)
        getAddressFromPoint(
            getString(R.string.mapbox_access_token),
            point,
            requireContext().getLocale(),
            object : onGetAddress {
                override fun onFailure() {
                    // If the lookup fails, the coordinate string is used for the title, the
                    // address and the visible title.
                    waypoint.title = point.toCoordinateString()
                    waypoint.address = point.toCoordinateString()
                    binding.waypointTitle.text = point.toCoordinateString()
                }

                override fun onSuccess(address: String) {
                    waypoint.title = address
                    waypoint.address = address
                    binding.waypointTitle.text = address
                }

                // This overload is ignored; only the string result updates the waypoint.
                override fun onSuccess(feature: CarmenFeature) {

                }
            }
        )
    }

    private fun onAddWaypointClicked(type: WaypointType) {
        callback.onAddWaypointClicked(waypoint, type)
        // Cleared before dismiss so that the onDismiss which follows skips onCancel.
        isUserDismissed = false
        dismiss()
    }
}
