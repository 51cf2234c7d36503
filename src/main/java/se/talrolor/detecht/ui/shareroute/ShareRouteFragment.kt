/*
 * Shows a route as a shareable image: a generated map in a dark or light style with an overlay of
 * the route's speed, distance and duration, which the user can toggle. onCreateView copies the
 * route and any cached map bitmaps from the activity-scoped RoutesViewModel into the fragment's
 * ShareRouteViewModel, then setupUI registers observers that redraw the map whenever the light
 * mode or the stored images change. Map generation is asynchronous, and a 2500 ms timer repeats
 * the request once if no callback arrives first. Sharing captures the visible image, asks a cloud
 * function for a link encoding the visible stats and opens the system chooser.
 */
package se.talrolor.detecht.ui.shareroute

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import java.util.Timer
import java.util.TimerTask
import com.bumptech.glide.Glide
import se.talrolor.detecht.R
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.ShareDataItem
import se.talrolor.detecht.data.local.availableShareDataItems
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.OnMapsGenerated
import se.talrolor.detecht.data.managers.generateMap
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteField
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getBitmapFromView
import se.talrolor.detecht.data.utils.getImageUri
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.toDecimals
import se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding
import se.talrolor.detecht.databinding.ShareRouteFragmentBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.routes.RoutesViewModel

class ShareRouteFragment : Fragment() {

    companion object {
        fun newInstance() = ShareRouteFragment()
        /**
         * Used both when requesting the write permission and when matching the permission result
         * callback.
         */
        private const val WRITE_REQUEST_CODE: Int = 665
    }

    private lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var binding: ShareRouteFragmentBinding
    /**
     * True while retryTimer holds a pending task; the task clears it when it fires, and
     * stopRetryTimer clears it when cancelling.
     */
    private var retryTimerIsRunning: Boolean = false
    private lateinit var viewModel: ShareRouteViewModel
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val routesViewModel : RoutesViewModel by activityViewModels()
    /**
     * Replaced in onCreateView by routesViewModel.route when that is non-null, otherwise an empty
     * Route is used.
     */
    var route: Route = Route()
    /**
     * Filled by setupMapData and read by the toggle listener, the light-mode observer and share,
     * which uses each row's visibility to decide which stats are included.
     */
    private var mapDataItems : HashMap<RouteField, CustomizableTextWithIconHorizontalBinding> = HashMap()
    /**
     * A new Timer is created on every start, because a cancelled java.util.Timer cannot schedule
     * further tasks.
     */
    private var retryTimer: Timer = Timer()

    private fun reloadMapImagesIfMissing(mode: LIGHT_MODE) {
        // A bitmap already stored for the mode, for example one copied from RoutesViewModel, is
        // kept; only a missing entry starts generation.
        if (viewModel.mapImages.value!![mode] == null) {
            loadMapImage(mode)
        }
    }

    /**
     * The callback stores the bitmap under the mode it reports, and the mapImages observer in
     * setupMapImage displays it; it also hides the spinner and cancels the pending retry.
     */
    private fun loadMapImage(mode: LIGHT_MODE) {
        val onMapsGenerated = object: OnMapsGenerated {
            override fun onGenerated(bitmap: Bitmap, lightMode: LIGHT_MODE) {
                viewModel.setMapImage(lightMode, bitmap)
                binding.loadingContainer.visibility = View.GONE
                binding.imageBottomOverlay.visibility = View.VISIBLE
                stopRetryTimer()
            }
        }

        // Started before the request so that a generation that never calls back is repeated once
        // after 2500 ms.
        startRetryTimer(mode, onMapsGenerated)
        generateMap(mode, route, requireContext(), requireActivity(), onMapsGenerated)
        // The spinner stays visible and the stats overlay stays hidden until onGenerated reverses
        // both.
        binding.loadingContainer.visibility = View.VISIBLE
        binding.imageBottomOverlay.visibility = View.GONE
    }

    /**
     * Called by both observers in setupMapImage; the bitmap is cropped to fill mapImage.
     */
    private fun setMapImage(image : Bitmap?) {
        Glide.with(requireContext())
            .load(image)
            .centerCrop()
            .into(binding.mapImage)
    }

    private fun setupCancelButton() {
        binding.cancelButton.setSafeOnClickListener {
            // Clears any loading state that share may have set before leaving the screen.
            activityCommunicator.setLoading(false)
            activityCommunicator.popStack()
        }
    }

    private fun setupList() {
        // Toggling an item updates its enabled flag and shows or hides the matching overlay row,
        // which controls what share later reports and encodes.
        val toggleListener = object: ToggleListener {
            override fun onToggle(item: ShareDataItem, enable: Boolean) {
                item.enabled = enable
                // Items whose routeField has no row in mapDataItems only change their enabled
                // flag.
                mapDataItems[item.routeField]?.container?.visibility = if(enable) View.VISIBLE else View.GONE
            }
        }
        binding.shareDataList.adapter = ShareDataAdapter(requireActivity(), availableShareDataItems, toggleListener)
    }

    private fun setupMapButtons() {
        val chosenFrameColor = ContextCompat.getColor(requireContext(), R.color.colorDividingLine)
        val notChosenFrameColor = ContextCompat.getColor(requireContext(), R.color.colorTransparent)
        val darkBottomOverlay = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_background_dark)
        val lightBottomOverlay = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_background_light)

        // setIsLight is passed the opposite of the map style: a light map gets dark text and a
        // black logo, and a dark map gets light text and a white logo.
        viewModel.lightMode.observe(viewLifecycleOwner, { mode ->
            when (mode) {
                LIGHT_MODE.LIGHT -> {
                    binding.darkMapFrame.setBackgroundColor(notChosenFrameColor)
                    binding.lightMapFrame.setBackgroundColor(chosenFrameColor)
                    binding.imageBottomOverlay.background = lightBottomOverlay
                    mapDataItems.forEach{
                        //Sets the icons and text into correct colors
                        it.value.setIsLight(false)
                    }
                    binding.detechtLogo.setImageResource(R.drawable.detecht_logo_share_black)
                }
                LIGHT_MODE.DARK -> {
                    binding.darkMapFrame.setBackgroundColor(chosenFrameColor)
                    binding.lightMapFrame.setBackgroundColor(notChosenFrameColor)
                    binding.imageBottomOverlay.background = darkBottomOverlay
                    mapDataItems.forEach{
                        //Sets the icons and text into correct colors
                        it.value.setIsLight(true)
                    }
                    binding.detechtLogo.setImageResource(R.drawable.detecht_logo_share_white)
                }
            }
        })

        // Cancelling first stops a pending retry for the other style from regenerating that map
        // after the switch.
        binding.darkMap.setOnClickListener {
            stopRetryTimer()
            reloadMapImagesIfMissing(LIGHT_MODE.DARK)
            viewModel.setLightMode(LIGHT_MODE.DARK)
        }
        binding.lightMap.setOnClickListener {
            stopRetryTimer()
            reloadMapImagesIfMissing(LIGHT_MODE.LIGHT)
            viewModel.setLightMode(LIGHT_MODE.LIGHT)
        }
    }

    /**
     * Replaces mapDataItems, so it has to run before setupList and setupMapButtons, which read the
     * map.
     */
    private fun setupMapData() {
        // Get the map data binding portions into a map
        mapDataItems = hashMapOf(
            RouteField.AVERAGE_SPEED to binding.mapData1,
            RouteField.DISTANCE to binding.mapData2,
            RouteField.DURATION to binding.mapData3
        )

        // Get unit and convert values
        val unit = currentUserViewModel.getDistanceUnit()
        // Speed and distance are converted to the user's distance unit and formatted with zero
        // decimals.
        val averageSpeed = toDecimals(convertSpeedUnit(unit, route.averageSpeed), 0)
        val distance = toDecimals(convertLengthUnit(unit, route.distance), 0)
        val time = secondsToElapsedTimeString(route.duration)

        // Set values
        binding.mapData1.icon.setImageResource(R.drawable.ic_speed)
        // The value and its unit label are placed on two lines.
        binding.mapData1.value.text = "$averageSpeed\n${getString(getPresentableSpeedUnit(unit))}"
        binding.mapData2.icon.setImageResource(R.drawable.ic_road)
        binding.mapData2.value.text = "$distance\n${getString(getPresentableDistanceUnit(unit))}"
        binding.mapData3.icon.setImageResource(R.drawable.ic_duration)
        // Duration always gets the "min" label, whatever the user's unit.
        binding.mapData3.value.text = "$time\nmin"
    }

    /**
     * One observer reacts to style changes and the other to newly stored bitmaps; both look up the
     * bitmap for the current style and require both LiveData values to be non-null.
     */
    private fun setupMapImage() {
        viewModel.lightMode.observe(viewLifecycleOwner, {
            val image = viewModel.mapImages.value!![it]
            setMapImage(image)
        })
        viewModel.mapImages.observe(viewLifecycleOwner, {
            val image = viewModel.mapImages.value!![viewModel.lightMode.value!!]
            setMapImage(image)
        })
    }

    private fun setupShareButton() {
        // The event is logged before the permission check. When permission is denied, the callback
        // shares only if the result carries WRITE_REQUEST_CODE and the first result is granted; a
        // denial ends the flow.
        binding.shareButton.setOnClick {
            EventService.logEvent(Event.shareRouteSent)

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                activityCommunicator.setOnPermissionRequestCallback { requestCode, grantResults ->
                    if (requestCode == WRITE_REQUEST_CODE && grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                        share()
                    }
                }
                var permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // With no attached activity, no request is made and nothing is shared.
                activity?.requestPermissions(permissions, WRITE_REQUEST_CODE)
            } else {
                share()
            }
        }
        binding.shareButton.setTitle(getString(R.string.Share))
    }

    private fun setupUI() {
        // The starting style follows the system night mode; a null context counts as light.
        val mode: LIGHT_MODE = if (context?.isUsingNightMode() == true) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT
        viewModel.setLightMode(mode)
        reloadMapImagesIfMissing(mode)
        setupMapImage()
        setupShareButton()
        setupCancelButton()
        setupMapData()
        setupList()
        setupMapButtons()
    }

    fun share() {
        activityCommunicator.setLoading(true)
        // Captures the whole container, so the shared image shows the map together with whichever
        // stats rows are currently visible.
        val mapImageBitmap = getBitmapFromView(binding.mapImageContainer)

        // Share
        val thumbnail = getImageUri(requireContext(), mapImageBitmap) ?: return activityCommunicator.setLoading(false)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_out, route.name))
        intent.putExtra(Intent.EXTRA_STREAM, thumbnail)
        intent.type = "image/*"

        // Get visibilities
        val averageSpeedIsVisible = mapDataItems[RouteField.AVERAGE_SPEED]?.container?.visibility == View.VISIBLE
        val distanceIsVisible = mapDataItems[RouteField.DISTANCE]?.container?.visibility == View.VISIBLE
        val durationIsVisible = mapDataItems[RouteField.DURATION]?.container?.visibility == View.VISIBLE
        // With no signed-in user, the owner id is compared against null.
        val ownRoute = AuthManager.getCurrentUser()?.uid == route.userId

        //Mixpanel
        MixpanelService.Event.Routes.RouteShared(route.id, viewModel.lightMode.value, averageSpeedIsVisible, distanceIsVisible, durationIsVisible, ownRoute).track(context)
        MixpanelService.User.Routes.IncrementRoutesShared(context)

        // A missing route id is sent as an empty string. The chooser opens even when no url comes
        // back, and then the intent carries only the subject and the image.
        CloudFunctionsManager.encodeShareLink(route.id ?: "", averageSpeedIsVisible, distanceIsVisible, durationIsVisible) { url ->
            activityCommunicator.setLoading(false)
            if (url != null) {
                intent.putExtra(Intent.EXTRA_TEXT, url)
            }
            startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * Runs once on the timer's thread: it clears the flag and posts generateMap to the UI thread,
     * and posts nothing if the activity is already gone.
     */
    private fun startRetryTimer(mode: LIGHT_MODE, onMapsGenerated: OnMapsGenerated) {
        retryTimer = Timer()
        retryTimerIsRunning = true
        retryTimer.schedule(object : TimerTask() {
            override fun run() {
                retryTimerIsRunning = false
                activity?.runOnUiThread {
                    generateMap(mode, route, requireContext(), requireActivity(), onMapsGenerated)
                }
            }
        }, 2500)
    }

    private fun stopRetryTimer() {
        if(retryTimerIsRunning) {
            retryTimer.cancel()
            retryTimerIsRunning = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement TabActivityCommunicator; otherwise the lateinit
        // property stays unset and its first use throws.
        if (context is TabActivityCommunicator) {
            activityCommunicator = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.share_route_fragment, container, false)
        // Scoped to this fragment, so the chosen style and map bitmaps are separate from the
        // activity-scoped view models.
        viewModel = ViewModelProvider(this).get(ShareRouteViewModel::class.java)

        // Both the route and the cached bitmaps must be copied before setupUI, whose helpers read
        // them.
        routesViewModel.route?.let { route = it }
        routesViewModel.darkRouteImage?.let { viewModel.setMapImage(LIGHT_MODE.DARK, it) }
        routesViewModel.lightRouteImage?.let { viewModel.setMapImage(LIGHT_MODE.LIGHT, it) }

        setupUI()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending retry so it cannot request a map after the fragment is destroyed.
        stopRetryTimer()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including returning from the share chooser.
        MixpanelService.Screen.track(context, Screen.SHARE_ROUTE)
        EventService.setScreenName(EventScreen.shareRouteScreen)
    }
}
