/*
 * Shows a route filter screen whose controls read and write a FilterRoutesViewModel shared at
 * activity scope, so the chosen filters outlive this fragment and other screens in the same
 * activity can read them. onCreateView inflates the binding and stores MainActivity before it runs
 * the setup methods, because they all use both. Each control sends its changes to the view model,
 * and LiveData observers tied to the view lifecycle write values back into the views. The sort
 * items and the scenery grid get a new adapter on every emission. Accept and close only pop the
 * back stack, while clear resets the filters first.
 */
package se.talrolor.detecht.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.innovattic.rangeseekbar.RangeSeekBar
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.FilterItem
import se.talrolor.detecht.data.local.FilterMode
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.local.sceneries
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.databinding.FilterRoutesFragmentBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.main.MainActivity

class FilterRoutesFragment : Fragment() {
  private lateinit var mainActivity: MainActivity
  private lateinit var binding: FilterRoutesFragmentBinding
  private val filterRoutesViewModel: FilterRoutesViewModel by activityViewModels()
  private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
  private lateinit var sceneryAdapter: SceneryAdapter

  /**
   * Changes the mode on the same FilterItem object it is given, then passes that object to the
   * view model; for example, a DESCENDING item comes back as ASCENDING.
   */
  private val filterItemClicked =
      object : OnClickFilterItem {
        override fun clickedFilterItem(filterItem: FilterItem) {
          // A NONE item becomes DESCENDING, and an item that is already sorted flips its
          // direction. The view model is updated in every case.
          when (filterItem.filterMode) {
            FilterMode.NONE -> {
              filterItem.filterMode = FilterMode.DESCENDING
            }
            FilterMode.ASCENDING -> {
              filterItem.filterMode = FilterMode.DESCENDING
            }
            FilterMode.DESCENDING -> {
              filterItem.filterMode = FilterMode.ASCENDING
            }
          }
          filterRoutesViewModel.updateFilterItem(filterItem)
        }
      }

  private val sceneryClicked =
      object : OnClickScenery {
        override fun onClick(sceneryItem: SceneryItem) {
          filterRoutesViewModel.toggleScenery(sceneryItem)
        }
      }

  /**
   * Builds a new adapter from the current chosen scenery strings each time it is called. It runs
   * once at setup and again on every chosenSceneryFilters emission, so the selection highlight
   * follows the view model.
   */
  private fun setSceneryGrid() {
    sceneryAdapter =
        SceneryAdapter(
            requireActivity(),
            sceneries,
            filterRoutesViewModel.getChosenSceneryStrings(),
            sceneryClicked)
    binding.sceneryGrid.adapter = sceneryAdapter
  }

  private fun setupSceneryGrid() {
    binding.sceneryGrid.layoutManager =
        GridLayoutManager(requireActivity(), 2, LinearLayoutManager.HORIZONTAL, false)
    setSceneryGrid()

    filterRoutesViewModel.chosenSceneryFilters.observe(viewLifecycleOwner) { setSceneryGrid() }
  }

  private fun setupAcceptButton() {
      binding.acceptButton.title = getString(R.string.to_filter)
      binding.acceptButton.setOnClick {
          mainActivity.popStack()
    }
  }

  private fun setupClearButton() {
    binding.clearButton.setSafeOnClickListener {
      // The filters are cleared before the pop, so the screen underneath already sees the reset
      // state.
      filterRoutesViewModel.clearAllFilters()
      mainActivity.popStack()
    }
  }

  private fun setupDistanceSlider() {
    val currentUserProfile = currentUserViewModel.currentUserProfile.value
    val distanceUnit =
        currentUserProfile?.realDistanceUnit ?: DistanceUnit.KILOMETER

    val distanceSymbol = getString(getPresentableDistanceUnit(distanceUnit))

    // The slider maximum comes from the view model and is set before the listener is attached.
    binding.distanceSlider.setMax(filterRoutesViewModel.getMaxDistance())
    binding.distanceSlider.setSeekBarChangeListener(
        object : RangeSeekBar.SeekBarChangeListener {
          override fun onStartedSeeking() {}

          override fun onStoppedSeeking() {
            // Called only when the thumb is released, unlike the min and max updates, which run on
            // every movement.
            filterRoutesViewModel.updateDistanceDone()
          }

          override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
            // Keep the minimum thumb at least 60 below the maximum thumb
            if (minThumbValue >= maxThumbValue - 60) {
              binding.distanceSlider.setMinThumbValue(maxThumbValue - 60)
            }
            filterRoutesViewModel.updateMinDistance(minThumbValue)
            filterRoutesViewModel.updateMaxDistance(maxThumbValue)
          }
        })
    // These observers also move the thumbs, so values that change in the view model, such as after
    // clearing, show up on the slider and in the labels.
    filterRoutesViewModel.minDistanceFilter.observe(viewLifecycleOwner) {
      binding.minDistanceText.text = "$it $distanceSymbol"
      binding.distanceSlider.setMinThumbValue(it)
    }
    filterRoutesViewModel.maxDistanceFilter.observe(viewLifecycleOwner) {
      binding.maxDistanceText.text = "$it $distanceSymbol"
      binding.distanceSlider.setMaxThumbValue(it)
    }
  }

  private fun setupCloseButton() {
    binding.closeButton.setOnClickListener { mainActivity.popStack() }
  }

  /**
   * Reads the current filters and the click handler through the fragment it is given, and replaces
   * the list adapter each time.
   */
  private fun setFilterItems(fragment: FilterRoutesFragment) {
    val filterItemsAdapter =
        FilterItemsAdapter(
            fragment.requireActivity(),
            fragment.filterRoutesViewModel.getCurrentFilters(),
            fragment.filterItemClicked)

    fragment.binding.filterButtonContainer.adapter = filterItemsAdapter
  }

  private fun setupFilterItems() {
    setFilterItems(this)
    filterRoutesViewModel.filterItems.observe(viewLifecycleOwner) { setFilterItems(this) }
  }

  private fun setupRoutesWithinButtons() {
    val currentUserProfile = currentUserViewModel.currentUserProfile.value
    val distanceUnit =
        currentUserProfile?.realDistanceUnit ?: DistanceUnit.KILOMETER

    val distanceSymbol = getString(getPresentableDistanceUnit(distanceUnit))

    // textOn and textOff are the same, so a label does not change when its button is toggled.
    binding.smallDistanceButton.textOn = "< 10 $distanceSymbol"
    binding.mediumDistanceButton.textOn = "< 100 $distanceSymbol"
    binding.largeDistanceButton.textOn = "< 1000 $distanceSymbol"
    binding.smallDistanceButton.textOff = "< 10 $distanceSymbol"
    binding.mediumDistanceButton.textOff = "< 100 $distanceSymbol"
    binding.largeDistanceButton.textOff = "< 1000 $distanceSymbol"

    // Each button sends a fixed code to the view model: 4 for small, 3 for medium, 2 for large.
    // The observer below maps the same codes back.
    binding.smallDistanceButton.setOnClickListener {
      filterRoutesViewModel.updateRoutesWithin(4)
    }
    binding.mediumDistanceButton.setOnClickListener {
      filterRoutesViewModel.updateRoutesWithin(3)
    }
    binding.largeDistanceButton.setOnClickListener {
      filterRoutesViewModel.updateRoutesWithin(2)
    }

    // At most one button is checked, the one whose code matches. Any other value unchecks all
    // three. The observer runs only while the view lifecycle is started, when view is already set.
    filterRoutesViewModel.routesWithin.observe(viewLifecycleOwner) {
      view!!
          .findViewById<ToggleButton>(R.id.smallDistanceButton)
          .isChecked = it == 4
      view!!
          .findViewById<ToggleButton>(R.id.mediumDistanceButton)
          .isChecked = it == 3
      view!!
          .findViewById<ToggleButton>(R.id.largeDistanceButton)
          .isChecked = it == 2
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.filter_routes_fragment, container, false)
    // Throws ClassCastException if the fragment is hosted by any other activity.
    mainActivity = requireActivity() as MainActivity
    setupFilterItems()
    setupSceneryGrid()
    setupAcceptButton()
    setupClearButton()
    setupDistanceSlider()
    setupCloseButton()
    setupRoutesWithinButtons()
    return binding.root
  }

  override fun onResume() {
    // Tracking runs on every resume, so coming back to this screen records it again.
    super.onResume()
    MixpanelService.Screen.track(context, Screen.FILTER_ROUTES)
    EventService.setScreenName(EventScreen.filterRouteScreen)
  }

  companion object {
    /**
     * Takes no arguments; all state comes from the activity-scoped view models.
     */
    fun newInstance() = FilterRoutesFragment()
  }
}
