/*
 * Shows one waypoint of a route in a bottom sheet and lets the user move it earlier or later in
 * the order, delete it, or close the sheet. It observes the shared waypoint list and, on every
 * change, redraws the selected waypoint's start, stop or end icon and the neighbour previews
 * beside the two move buttons. Sizes count only waypoints with a location, except on the main map
 * before the trip planner has started, where the full list is used. Moves change the stored sort
 * key and report a converted list index to the callback. Delete reports the sort key directly and
 * stops the dismissal from also firing onCancel.
 */
package se.talrolor.detecht.ui.planroute

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.databinding.SelectWaypointBottomSheetBinding

/**
 * symbolSortKey is a var because the move buttons change it while the sheet stays open; all user
 * actions leave through callback.
 */
class SelectWaypointBottomSheetDialogFragment(
    val waypoint: WaypointModel,
    private val waypointsLiveData: LiveData<ArrayList<WaypointModel>>,
    private var symbolSortKey: Int,
    private val isInMainMap: Boolean,
    private val isInNavigationMode: Boolean,
    val callback: SelectWaypointBottomSheetClickListener
) : BottomSheetDialogFragment() {

    private lateinit var binding: SelectWaypointBottomSheetBinding

    private val tripPlannerViewModel: TripPlannerViewModel by activityViewModels()

    /**
     * Stays true for the close button, back press and outside taps; only delete sets it false, so
     * onDismiss reports onCancel for every other way out.
     */
    private var isUserDismissed = true

    // Shifts the sort key past every waypoint without a location up to it
    private fun getIndexFromSymbolSortKey(symbolSortKey: Int, waypoints: ArrayList<WaypointModel>): Int {
        // The bound grows as it increments, so one skipped entry can bring a later location-less
        // entry into range. For example, [no location, no location, X] with key 0 gives 1 after
        // index 0 and 2 after index 1, so it returns 2.
        var currentRouteIndex = symbolSortKey
        waypoints.forEachIndexed { index, waypoint ->
            if (index <= currentRouteIndex && waypoint.location == null) {
                currentRouteIndex++
            }
        }
        return currentRouteIndex
    }

    private fun setupChangePositionButtons(symbolSortKey: Int, waypointsSize: Int) {
        // This is one larger on the main map before planning starts, and it only affects the
        // forward preview.
        val waypointsSizeSafe = if (isInMainMap && tripPlannerViewModel.isTripPlannerStarted.value == false) {
            waypointsSize
        } else {
            waypointsSize - 1
        }

        binding.moveBackButton.apply {
            // The lower limit is 0, or 1 in navigation mode, so a key of 1 in navigation mode
            // leaves the button dimmed and unclickable.
            alpha = if (symbolSortKey <= if (isInNavigationMode) 1 else 0) 0.5f else 1f
            isClickable = symbolSortKey > if (isInNavigationMode) 1 else 0
            setBackgroundResource(if (symbolSortKey <= if (isInNavigationMode) 1 else 0) R.drawable.rounded_shape_no_ripple else R.drawable.rounded_shape)
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary_gray))
        }
        binding.backWaypointIndex.apply {
            // The number label is hidden when the previous slot is the start, that is, when key -
            // 1 is below 1.
            visibility = if (symbolSortKey - 1 < 1) View.GONE else View.VISIBLE
            binding.backWaypointIcon.setImageResource(getTypeIconResId(symbolSortKey - 1, waypointsSize, false))
            text = (symbolSortKey - 1).toString()
        }
        binding.moveForwardButton.apply {
            alpha = if (symbolSortKey >= waypointsSize - 1) 0.5f else 1f
            isClickable = symbolSortKey < waypointsSize - 1
            setBackgroundResource(if (symbolSortKey < waypointsSize - 1) R.drawable.rounded_shape else R.drawable.rounded_shape_no_ripple)
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.secondary_gray))
        }
        binding.forwardWaypointIndex.apply {
            visibility = if (symbolSortKey + 1 >= waypointsSizeSafe) View.GONE else View.VISIBLE
            // Passing size + 1 makes the end icon appear once key + 1 reaches the size. With a
            // size of 3 and key 2, index 3 is not below 3, so the preview is hidden and shows the
            // end icon.
            binding.forwardWaypointIcon.setImageResource(getTypeIconResId(symbolSortKey + 1, waypointsSizeSafe + 1, false))
            text = (symbolSortKey + 1).toString()
        }
        binding.moveBackButton.setSafeOnClickListener {
            if (symbolSortKey > if (isInNavigationMode) 1 else 0) {
                // The this qualifier is needed here because the function parameter of the same
                // name shadows the field.
                this.symbolSortKey--
                callback.onMoveBackButtonClicked(getIndexFromSymbolSortKey(symbolSortKey, waypointsLiveData.value!!))
            }
        }
        binding.moveForwardButton.setSafeOnClickListener {
            if (symbolSortKey < waypointsSize - 1) {
                this.symbolSortKey++
                callback.onMoveForwardButtonClicked(getIndexFromSymbolSortKey(symbolSortKey, waypointsLiveData.value!!))
            }
        }
    }

    private fun getTypeIconResId(
        symbolSortKey: Int,
        waypointsSize: Int,
        selected: Boolean
    ): Int {
        return when {
            // Start is checked first, so a list of one or two entries takes start before end for
            // key 0.
            symbolSortKey <= 0 -> if (selected) R.drawable.start_location_icon_selected else R.drawable.start_location_icon

            symbolSortKey >= waypointsSize - 1 -> if (selected) R.drawable.end_location_icon_selected else R.drawable.end_location_icon

            else -> if (selected) R.drawable.stop_location_icon_selected else R.drawable.stop_location_icon
        }
    }

    private fun setupWaypointIcon(symbolSortKey: Int, waypointsSize: Int) {
        val waypointsSizeSafe = if (isInMainMap && tripPlannerViewModel.isTripPlannerStarted.value == false) {
            // Before planning starts on the main map, this uses the full list size, including
            // waypoints without a location.
            waypointsLiveData.value?.size ?: waypointsSize
        } else {
            waypointsSize
        }
        binding.apply {
            // Start and end show only their icon; stops also show their number.
            waypointIndex.visibility = if (symbolSortKey == 0 || symbolSortKey == waypointsSizeSafe - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            waypointIcon.setImageResource(getTypeIconResId(symbolSortKey, waypointsSizeSafe, true))
            waypointIndex.text = symbolSortKey.toString()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundResource(R.color.colorTransparent)
        binding.apply {
            waypointTitle.text = waypoint.title
            deleteBtnContainer.setSafeOnClickListener {
                // The raw sort key is sent here, without the index conversion the move buttons
                // use.
                callback.onDeleteWaypointClicked(symbolSortKey)
                isUserDismissed = false
                dismiss()
            }
            closeButtonContainer.setSafeOnClickListener {
                dismiss()
            }
        }
        waypointsLiveData.observe(viewLifecycleOwner, { waypoints ->
            val realWaypointsSize = waypoints.filter { it.location != null }.size
            // For example, a list of 4 with one location-less entry gives a real size of 3. On the
            // main map before planning, this is 4 - 1 = 3, and setupWaypointIcon then widens it
            // back to 4.
            val waypointsSize = if (isInMainMap && tripPlannerViewModel.isTripPlannerStarted.value == false) {
                (waypointsLiveData.value?.size ?: realWaypointsSize) - 1
            } else {
                realWaypointsSize
            }
            setupWaypointIcon(symbolSortKey, waypointsSize)
            setupChangePositionButtons(symbolSortKey, realWaypointsSize)
            if (isInMainMap) {
                // Hiding delete keeps at least two located waypoints. On the main map, this
                // applies only in navigation mode.
                binding.deleteBtnContainer.visibility = if (realWaypointsSize == 2 && isInNavigationMode) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                binding.deleteBtnContainer.visibility = if (realWaypointsSize == 2) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens fully expanded instead of at the peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_waypoint_bottom_sheet, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isUserDismissed) {
            callback.onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // Removes the dim so the content behind the sheet stays fully visible.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
