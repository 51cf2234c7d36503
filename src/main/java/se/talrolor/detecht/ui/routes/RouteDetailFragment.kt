/*
 * Shows one route in detail and, in EDIT_ROUTE mode, lets its owner change and save it. The route
 * is taken from RoutesViewModel in onCreateView and pushed into RouteDetailViewModel. The setup
 * methods that setupViews calls in a fixed order then bind it to the layout. In edit mode the
 * inputs, ratings, switches and scenery grid write straight into viewModel.route.value, and
 * updateRoute hands that object to RouteManager. An edit screen is a second instance of this
 * class, which openEdit adds to childFragmentManager; it keeps the instance that opened it in
 * parentRouteDetail. Comments and route details that are not loaded yet are fetched in
 * onViewCreated, while favorites, likes, comments and GPX export go through the manager singletons
 * and record analytics events.
 */
package se.talrolor.detecht.ui.routes

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.Timestamp
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader

import java.util.Locale

import kotlin.math.round

import se.talrolor.detecht.R
import se.talrolor.detecht.addCircleRipple
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.getSceneries
import se.talrolor.detecht.data.local.RouteImage
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FileType
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.MediaModel
import se.talrolor.detecht.data.model.RatingModel
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteCommentModel
import se.talrolor.detecht.data.model.RouteMediaModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.*
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.databinding.AlertDialogWithEdittextBinding
import se.talrolor.detecht.databinding.LineChartLayoutBinding
import se.talrolor.detecht.databinding.RouteDetailFragmentBinding
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.DriveRouteMode
import se.talrolor.detecht.ui.common.DriveRouteModePickerBottomSheetClickListener
import se.talrolor.detecht.ui.common.DriveRouteModePickerBottomSheetDialogFragment
import se.talrolor.detecht.ui.common.LightBoxOverlay
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.map.MapViewModel
import se.talrolor.detecht.ui.map.RouteImageListAdapter
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.shareroute.ShareBottomSheetClickListener
import se.talrolor.detecht.ui.shareroute.ShareBottomSheetDialogFragment

/**
 * Also acts as the listener for the drive-mode picker sheet, so the sheet's choice comes back
 * through optionClicked.
 */
class RouteDetailFragment : Fragment(), BackPressHandler,
    DriveRouteModePickerBottomSheetClickListener {

    companion object {
        /**
         * Builds the fragment with its mode stored under "ROUTE_MODE". The mode is read back in
         * onCreateView, which falls back to VIEW_ROUTE when the argument is missing.
         */
        fun newInstance(
            routeDetailMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE
        ): RouteDetailFragment = RouteDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ROUTE_MODE", routeDetailMode)
            }
        }

        /**
         * COPY_LINK and EMAIL_LINK are both the item indexes of the options array in
         * showGPXOptionsAlert and the codes trackGPXExportEvent maps to "Copy" and "Email", so the
         * array order must match these values.
         */
        const val COPY_LINK = 0
        const val EMAIL_LINK = 1
    }

    /**
     * Route shown by this instance. In edit mode it is a copy of RoutesViewModel.route, and
     * closeEdit replaces it after a successful save.
     */
    internal var route: Route? = null

    /**
     * Decides which widgets are editable, which buttons appear and what the save and ride buttons
     * do. It is read from the arguments in onCreateView.
     */
    private var routeMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE
    private lateinit var mapViewModel: MapViewModel
    internal lateinit var viewModel: RouteDetailViewModel
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val routesViewModel: RoutesViewModel by activityViewModels()
    private lateinit var binding: RouteDetailFragmentBinding
    internal lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    /**
     * Set in onAttach, which throws unless the hosting context implements this interface.
     * optionClicked notifies it before the map starts following or previewing the route.
     */
    private var listener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    private lateinit var routeImageListAdapter: RouteImageListAdapter
    /**
     * Assigned each time an image is tapped. The overlay's close and delete callbacks use
     * whichever viewer was built last.
     */
    internal lateinit var viewer: StfalconImageViewer<Any>
    private lateinit var parentActivity: MainActivity
    private lateinit var sceneryAdapter: SceneryAdapter
    /**
     * Set only for an EDIT_ROUTE instance, in onActivityCreated, to the fragment that added it
     * with openEdit.
     */
    internal var parentRouteDetail: RouteDetailFragment? = null
    internal val firestoreViewModel: FirestoreViewModel by activityViewModels()

    /**
     * Sets an ImageView's size from dp values by multiplying with the screen density and
     * truncating; for example, 24 dp at density 2.75 gives 66 px. The layout params are changed in
     * place and not reassigned, so the new size applies on the view's next layout pass. A null
     * view or null params is ignored.
     */
    private fun applyCustomSize(imageView: ImageView?, width: Int, height: Int) {
        val density = resources.displayMetrics.density
        val heightPx = (height * density).toInt() // Convert dp to px
        val widthPx = (width * density).toInt() // Convert dp to px

        val layoutParams = imageView?.layoutParams
        layoutParams?.height = heightPx
        layoutParams?.width = widthPx
    }

    /**
     * Called with the saved route after an edit succeeds, or with no arguments to just close. It
     * copies the route into this fragment, RoutesViewModel and the view model, and rebinds the
     * views. It always pops one entry from childFragmentManager, which is the back stack that
     * openEdit and openBiggerMap push onto.
     */
    internal fun closeEdit(updatedRoute: Route? = null, newImages: ArrayList<RouteImage> = arrayListOf<RouteImage>()) {
        if(updatedRoute != null){
            route = updatedRoute
            routesViewModel.route = updatedRoute
            viewModel.setRouteImages(newImages)
            viewModel.setRoute(updatedRoute)
            viewModel.setRouteDetails(updatedRoute.routeDetails)
            setupViews(updatedRoute)
        }
        // Pops the top child entry even when nothing was updated, so calling closeEdit() with no
        // arguments simply dismisses the open child screen.
        childFragmentManager.popBackStack()
    }

    /**
     * Deletes the current route remotely. On success it reloads the signed-in user's route list
     * and clears the activity back stack, leaving the screen. On error it shows the exception
     * message, or an empty string when there is none. Loading state follows the callback's
     * onLoading.
     */
    internal fun deleteRoute() {

        val deletionCallback = object : UpdateCallback {
            override fun onSuccess(successMessage: String?) {
                firestoreViewModel.getUserRoutes(AuthManager.currentUser?.uid)

                activityCommunicator.clearBackStack()
            }

            override fun onError(e: Exception?) {
                activityCommunicator.showErrorPopup(e?.localizedMessage ?: "")
            }

            override fun onLoading(loading: Boolean) {
                activityCommunicator.setLoading(loading)
            }
        }

        // The analytics event is sent before the delete starts, so it is recorded even if the
        // delete fails. route must be non-null here.
        MixpanelService.Event.Route.DeleteRoute(false, route!!)
            .track(context)
        RouteManager.deleteRoute(route!!, deletionCallback)

    }

    /**
     * Matches on the scenery's fieldName string. The default source is the live list in
     * viewModel.route.value, which toggleSceneryItem mutates. An empty list always answers false.
     */
    private fun isSceneryChosen(
        sceneryItem: SceneryItem,
        source: ArrayList<String> = viewModel.route.value!!.scenery
    ): Boolean = if(source.isNotEmpty()){
        source.any { it == sceneryItem.scenery.fieldName }
    } else false

    /**
     * Opens the full map screen on top of this one inside the mapFragment container. It is added
     * to the child back stack so onBackPress and closeEdit can pop it.
     */
    private fun openBiggerMap() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(
                R.id.mapFragment,
                RouteMapDetailFragment.newInstance()
            ).addToBackStack(null)
            .commit()
    }

    /**
     * Adds a new EDIT_ROUTE instance of this fragment as a child in fragmentContainer. That child
     * pops itself off this fragment's child stack on back.
     */
    private fun openEdit() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(
                R.id.fragmentContainer,
                newInstance(RouteDetailMode.EDIT_ROUTE)
            ).addToBackStack(null)
            .commit()
    }

    /**
     * Lets the user pick several images and uploads each one for this route. Each URI is turned
     * into a scaled byte array first; a URI that cannot be read is skipped and the rest still
     * upload. A cancelled or failed pick does nothing.
     */
    private fun pickImage() {
        val mediaCallback = object : MediaCallback {
            override fun onSuccess(uriList: ArrayList<Uri>) {
                for (uri in uriList) {
                    val byteArray = getScaledByteArrayFromPath(requireActivity(), uri) ?: continue

                    viewModel.addRouteImageAndUpload(
                        route!!.id,
                        uri,
                        byteArray
                    )
                }
            }

            override fun onFailure() {
                // Do Nothing
            }


        }

        // MediaManager.start registers the callback with the activity, so it must run before
        // openMediaPicker, which is keyed by this fragment's tag.
        MediaManager.start(requireActivity(), mediaCallback)
        MediaManager.openMediaPicker(
            tag,
            MediaManagerOptions.Builder()
                .withMultiPick(true)
                .setMediaType(FileType.IMAGE)
                .build()
        )
    }




    /**
     * Sets a square size in raw pixels, unlike applyCustomSize, which takes dp. The params are
     * reassigned so the view requests a new layout right away.
     */
    private fun resizeIcon(view: View, size: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        view.layoutParams = layoutParams
    }

    /**
     * Asks a cloud function to email the GPX for this route to the given address. Nothing happens
     * when the route has no id. Only a successful send is tracked and confirmed with a snackbar; a
     * failure stays silent.
     */
    private fun sendGPXtoEmail(mail: String) {
        route!!.id?.let { routeId ->
            CloudFunctionsManager.sendGpx(routeId, mail) {
                if (it) {
                    trackGPXExportEvent(EMAIL_LINK)
                    showSnackbarMessage(getString(R.string.Sent))
                }
            }

        }
    }



    private fun setButtonBackground() {
        binding.apply {
            bottomView.favorite.container.addCircleRipple()
            bottomView.export.container.addCircleRipple()
            bottomView.share.container.addCircleRipple()
        }
    }

    /**
     * A new CommentAdapter is built on every call. The signed-in user's id is passed so the
     * adapter can decide which comments may be deleted. Without a signed-in user the list is left
     * untouched.
     */
    private fun setCommentList(comments: ArrayList<RouteCommentModel>) {
        val userId = AuthManager.currentUser?.uid ?: return
        binding.commentsList.adapter = CommentAdapter(requireActivity(), userId, comments, onDeleteComment)
    }

    private fun setFavoriteIcon(setFavorite: Boolean) {
        val icon = if (setFavorite) R.drawable.favorite_filled else R.drawable.favorite_outlined

        binding.bottomView.favorite.icon.setImageResource(icon)
    }

    /**
     * Scenery-grid click handler shared by setupSceneryInfo and setSceneryGrid. It is only passed
     * in edit mode, so read-only grids are not clickable.
     */
    private val sceneryClicked: OnClickScenery = object : OnClickScenery {
        override fun onClick(sceneryItem: SceneryItem) {
            toggleSceneryItem(sceneryItem)

        }

    }
    /**
     * Rebuilds the edit-mode scenery grid from the full scenery list and the current selection in
     * viewModel.route.value. It keeps the layout manager that setupSceneryInfo set.
     */
    private fun setSceneryGrid() {
        sceneryAdapter =
            SceneryAdapter(
                requireActivity(),
                getSceneries(),
                viewModel.route.value!!.scenery,
                sceneryClicked
            )

        binding.sceneryGrid.adapter = sceneryAdapter
    }

    /**
     * Sets up the photo section and starts loading image references for updatedRoute, or
     * this.route when no update is given. It returns early if both are null.
     */
    private fun setupAddImageContainer(updatedRoute: Route? = null) {
        if (route == null && updatedRoute == null) return
        var temp = route
        if (updatedRoute != null) {
            temp = updatedRoute
        }
        viewModel.loadRouteImageRefs(temp!!)

        // The section is shown when the route is editable or already has photos. When editing, an
        // empty section remains visible as the place to add images.
        if (!routeMode.readOnly || temp.photos.size > 0) {
            binding.addImageContainer.visibility = View.VISIBLE
            binding.separator4.visibility = View.VISIBLE
        }

        // Read-only mode shows photos in a two-column grid with no add button; otherwise both the
        // button and the whole container open the picker.
        if (routeMode.readOnly) {
            binding.addImageButton.visibility = View.GONE
            binding.addImageText.visibility = View.GONE
            binding.imageList.layoutManager =
                GridLayoutManager(context, 2)
            binding.addImageContainer.gravity = Gravity.CENTER
        } else {
            binding.addImageButton.setOnClickListener { pickImage() }
            binding.addImageContainer.setOnClickListener { pickImage() }
        }

        // Tap handler for a thumbnail at position pos. It gathers the non-null mediaRef values
        // from the view model's images and opens the full-screen viewer at pos, with Glide loading
        // each image.
        val onClickedImage = { pos: Int ->
            val imageRefs = ArrayList<Any>()
            // Get these from the viewModel
            viewModel.routeImages.value?.forEach {
                it.mediaRef?.let { it1 -> imageRefs.add(it1) }
            }
            viewer = StfalconImageViewer
                .Builder<Any>(
                    context,
                    imageRefs,
                    ImageLoader<Any> { imageView, image ->
                        Glide.with(this@RouteDetailFragment)
                            .load(image)
                            .into(imageView)
                    }
                )
                .withBackgroundColorResource(R.color.colorBackgroundDark)
                .withOverlayView(LightBoxOverlay(requireContext()).apply {
                    // Passes whether the route is editable to the overlay. The delete callback
                    // removes the image at the viewer's current page from the view model and then
                    // dismisses the viewer.
                    update(!routeMode.readOnly)
                    onCloseClick = {
                        viewer.close()
                    }
                    onDeleteClick = {
                        viewModel.deleteRouteImage(viewer.currentPosition())
                        viewer.dismiss()
                    }
                })
                .withStartPosition(pos)
                .withHiddenStatusBar(true)
                .show()
            MixpanelService.Screen.track(
                context,
                Screen.ROUTE_DETAILS_PHOTOS_GALLERY
            )
        }
        // Each emission of the image list rebuilds the adapter, so adds, uploads and deletes in
        // the view model show up here. A non-empty list always shows the section; an empty list
        // hides it only in read-only mode.
        viewModel.routeImages.observe(viewLifecycleOwner) { routeImages ->
            routeImageListAdapter =
                RouteImageListAdapter(
                    requireActivity(),
                    routeImages,
                    onClickedImage,
                    routeMode.readOnly
                )
            binding.imageList.adapter = routeImageListAdapter
            if (routeImages.size > 0) {
                binding.addImageContainer.visibility = View.VISIBLE
                binding.separator4.visibility = View.VISIBLE
                binding.addImageText.visibility = View.GONE
            } else if (routeMode.readOnly) {
                binding.addImageContainer.visibility = View.GONE

                binding.separator4.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the bottom bar: the ride/save button, the edit-only delete button, and, in read-only
     * mode, the favorite, GPX export and share actions. Favorite state starts from whether
     * route.favoritedBy contains the signed-in user's id, and the icon follows
     * viewModel.isFavorite.
     */
    private fun setupBottomView() {
        setButtonBackground()

        viewModel.setFavorite(route?.favoritedBy?.contains(AuthManager.currentUser?.uid) ?: false)

        viewModel.isFavorite.observe(viewLifecycleOwner) {
            setFavoriteIcon(it)
        }

        binding.bottomView.apply {

            // One button does both jobs: in EDIT_ROUTE it saves through updateRoute, and in every
            // other mode it asks how to drive through shouldRideRoute.
            rideButton.setTitle(if(routeMode.readOnly) getString(R.string.Drive_route) else getString(R.string.Save_route))
            if (routeMode == RouteDetailMode.EDIT_ROUTE) {
                // Delete Button
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener {
                    // Deletion asks for confirmation first; only the primary, alarm-coloured
                    // button calls deleteRoute.
                    DetechtAlert.Builder(requireActivity())
                        .setTitle(getString(R.string.Delete_route))
                        .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                        .setPrimaryButton(
                            getString(R.string.Delete),
                            R.color.colorAlarm
                        ) {
                            deleteRoute()
                        }
                        .setSecondaryButton()
                        .build()
                        .show()
                }
            }
            if (routeMode.readOnly) {
                favorite.value.text = getString(R.string.Favorite)
                favorite.value.textSize = 12f
                export.value.text = getString(R.string.Export_GPX)
                export.value.textSize = 12f
                export.icon.setImageResource(R.drawable.gpx_export)
                share.value.text = getString(R.string.Share)
                share.value.textSize = 12f
                share.icon.setImageResource(R.drawable.share_arrow)

                applyCustomSize(favorite.icon, 24, 24)
                applyCustomSize(export.icon, 24, 24)
                applyCustomSize(share.icon, 24, 24)
            } else {
                // Favorite, export and share are hidden whenever the route is editable.
                favorite.container.visibility = View.GONE
                export.container.visibility = View.GONE
                share.container.visibility = View.GONE

            }


            rideButton.setOnClick {
                when(routeMode) {
                    RouteDetailMode.EDIT_ROUTE -> updateRoute()
                    else -> shouldRideRoute()
                }
            }

            // The current state decides both the analytics event and the new value. For example,
            // with isFavorite false, MarkRouteAsFavorite is tracked, setIsFavorite(route, true) is
            // sent, and the local state flips to true without waiting for the server.
            favorite.setOnClick {
                if (route == null)
                    return@setOnClick

                val isFavorite = viewModel.isFavorite.value ?: false

                if (isFavorite) {
                    MixpanelService.Event.Routes.UnmarkRouteAsFavorite(
                        MixpanelEntryPoints.getViewRouteDetailPageEntryPoint(),
                        route!!
                    ).track(context)
                } else {
                    MixpanelService.Event.Routes.MarkRouteAsFavorite(
                        MixpanelEntryPoints.getViewRouteDetailPageEntryPoint(),
                        route!!
                    ).track(context)
                }

                RouteManager.setIsFavorite(route!!, !isFavorite)
                viewModel.toggleFavorite()
            }

            // GPX export is gated behind the premium check. A GPX link already stored on the route
            // opens the options dialog right away. Otherwise the link is fetched, copied to the
            // clipboard and the dialog shown; if the fetch returns null, the GPX is generated and
            // fetched once more.
            export.setOnClick {
                EventService.logEvent(Event.routeGPXexportClicked)

                parentActivity.onPremiumAction(EntryPoint.GPX) {
                    val gpx = route?.gpx

                    if (!gpx.isNullOrBlank()) {
                        showGPXOptionsAlert()
                    } else {
                        activityCommunicator.setLoading(true)
                        CloudFunctionsManager.getGPXLink(route?.id) {
                            activityCommunicator.setLoading(false)
                            if (it != null) {
                                trackGPXExportEvent(COPY_LINK)
                                parentActivity.copyTextToClipboard(it)
                                showGPXOptionsAlert()
                            } else {
                                // The loading indicator stays on while the GPX is generated and is
                                // cleared by the second getGPXLink callback. If generation returns
                                // null, that second fetch never runs.
                                CloudFunctionsManager.generateGPX(route?.id) {
                                    if (it != null) {
                                        CloudFunctionsManager.getGPXLink(route?.id) {
                                            activityCommunicator.setLoading(false)
                                            if (it != null) {
                                                trackGPXExportEvent(COPY_LINK)
                                                parentActivity.copyTextToClipboard(it)
                                                showGPXOptionsAlert()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Opens the share sheet for the route as a RouteMediaModel. The sheet is shown on the
            // activity's fragment manager, not this fragment's child manager.
            share.setOnClick {
                EventService.logEvent(Event.routeShareBtnClicked)

                route?.let {
                    MixpanelService.Event.Routes.ShareRouteButton(it.id)
                        .track(context)

                    val model: MediaModel = RouteMediaModel(it)
                    val listener = ShareSheetListener(this@RouteDetailFragment)
                    val shareBottomSheet = ShareBottomSheetDialogFragment(model, listener)
                    shareBottomSheet.show(requireActivity().supportFragmentManager, shareBottomSheet.tag)
                }
            }

        }
    }

    /**
     * Fills the speed, altitude and acceleration charts and the max-value labels in the user's
     * units. The chart section is hidden in EDIT_ROUTE, and in read-only modes when the route's
     * owner turned statistics off.
     */
    private fun setupCharts() {
        if (this.routeMode == RouteDetailMode.EDIT_ROUTE || (this@RouteDetailFragment.routeMode.readOnly && !route!!.showStatistics)) {
            binding.apply {
                chartsContainer.visibility = View.GONE
                separator5.visibility = View.GONE
            }
            return
        }

        binding.apply {
            val chart1 = binding.chart1
            val chart2 = binding.chart2
            val chart3 = binding.chart3

            // The duration decides which time unit the x-axis label shows; a missing route counts
            // as 0 seconds.
            val duration = route?.duration ?: 0.0
            val timeUnitString = activity?.resources?.getString(getTimeUnitFromDuration(duration))
            // Both maps are keyed by the chart views so setCharts can look up each chart's unit
            // label and fill style. Speed and altitude are drawn filled; acceleration is not.
            val chartToUnitMap = hashMapOf(
                chart1.chart to getString(getPresentableSpeedUnit(currentUserViewModel.distanceUnit)),
                chart2.chart to getString(getPresentableElevationUnit(currentUserViewModel.distanceUnit)),
                chart3.chart to getString(getPresentableAccelerationUnit(currentUserViewModel.distanceUnit))
            )
            val chartFilledMap = hashMapOf(
                chart1.chart to true,
                chart2.chart to true,
                chart3.chart to false
            )

            // Chart titles
            chart1.apply {
                this.title.text = getString(R.string.Speed)
                this.yAxis.text = getString(getPresentableSpeedUnit(currentUserViewModel.distanceUnit))
                setTimeUnitText(timeUnitString)
            }
            chart2.apply {
                this.title.text = getString(R.string.Altitude)
                this.yAxis.text = getString(getPresentableElevationUnit(currentUserViewModel.distanceUnit))
                setTimeUnitText(timeUnitString)
            }
            chart3.apply {
                this.title.text = getString(R.string.Acceleration)
                this.yAxis.text = getString(getPresentableAccelerationUnit(currentUserViewModel.distanceUnit))
                setTimeUnitText(timeUnitString)
            }
            // Values are converted with the unit from the user's profile string. It falls back to
            // KILOMETER when there is no profile or the string maps to no unit.
            val profileUnit: DistanceUnit = getDistanceUnitFromString(currentUserViewModel.currentUserProfile.value?.distanceUnit) ?: DistanceUnit.KILOMETER
            route?.let { route ->
                setCharts(
                    this@RouteDetailFragment,
                    chart1,
                    chart2,
                    chart3,
                    profileUnit,
                    chartToUnitMap,
                    chartFilledMap,
                    route
                )
                setMaxValues(profileUnit, this@RouteDetailFragment, route)
            }
        }
    }

    /**
     * Converts each series of the route's details into the given unit and draws each one against a
     * shared time axis built from the duration.
     */
    private fun setCharts(
        fragment: RouteDetailFragment,
        chart1: LineChartLayoutBinding,
        chart2: LineChartLayoutBinding,
        chart3: LineChartLayoutBinding,
        unit: DistanceUnit,
        chartToUnitMap: HashMap<LineChart, String>,
        chartFilledMap: HashMap<LineChart, Boolean>,
        route: Route
    ) {
        // Both branches read the duration from the passed route; when fragment.route is null, 0.0
        // is used instead.
        val duration = if (fragment.route != null) route.duration else 0.0
        val time = getAdjustedTimeFromDuration(duration)

        // Speeds and altitudes are rounded to whole numbers before plotting, while accelerations
        // keep their decimals.
        val chartToRouteDetailMap = hashMapOf(
            chart1.chart to ArrayList(route.routeDetails.speeds.map {
                round(convertSpeedUnit(unit, it))
            }),
            chart2.chart to ArrayList(route.routeDetails.altitudes.map {
                round(convertShortLengthUnit(unit, it))
            }),
            chart3.chart to ArrayList(route.routeDetails.accelerations.map {
                convertAccelerationUnit(unit, it)
            })
        )

        // Set the charts
        chartToRouteDetailMap.forEach { (chart, yValues) ->
            setChart(
                fragment.requireActivity(),
                time,
                yValues,
                chart,
                chartToUnitMap[chart] ?: "",
                chartFilledMap[chart] ?: true
            )
        }
    }

    /**
     * Shows the maximum of each series in the given unit as a whole number followed by its unit
     * label. An empty series shows 0. For example, a top speed that converts to 87.6 is shown as
     * "88", followed by the speed unit.
     */
    private fun setMaxValues(
        unit: DistanceUnit,
        fragment: RouteDetailFragment,
        route: Route
    ) {
        val maxSpeed = route.routeDetails.speeds.maxOrNull() ?: 0.0
        val maxAltitude = route.routeDetails.altitudes.maxOrNull() ?: 0.0
        val maxAcceleration = route.routeDetails.accelerations.maxOrNull() ?: 0.0

        // Locale.US fixes the number format regardless of the device locale.
        val maxAccelerationString = "%.0f".format(Locale.US, convertAccelerationUnit(unit, maxAcceleration))
        val maxSpeedString = "%.0f".format(Locale.US, convertSpeedUnit(unit, maxSpeed))
        val maxAltitudeString = "%.0f".format(Locale.US, convertShortLengthUnit(unit, maxAltitude))

        fragment.binding.maxSpeedValue.text = maxSpeedString + " " + fragment.context?.resources?.getString(getPresentableSpeedUnit(unit))
        fragment.binding.maxAltitudeValue.text = maxAltitudeString + " " + fragment.context?.resources?.getString(getPresentableShortDistanceUnit(unit))
        fragment.binding.maxAccelerationValue.text = maxAccelerationString + " " + fragment.context?.resources?.getString(getPresentableAccelerationUnit(unit))
    }

    /**
     * Binds the comments section: the toggle label, the list, and sending new comments from the
     * input's send action. It must run after viewModel.comments has a value, because the click
     * handler reads it with !!.
     */
    private fun setupComments() {
        binding.commentsList.isNestedScrollingEnabled = false

        // The label follows the comment count and the list's visibility. With no comments it
        // invites the first one; an open list offers to hide; a closed list offers to show and
        // adds the count, e.g. " (3)".
        viewModel.comments.observe(viewLifecycleOwner) {
            val comments = it ?: arrayListOf()

            binding.showCommentsText.text =
                if (comments.size == 0) getString(R.string.Be_first_to_comment)
                else if (binding.commentsList.visibility == View.VISIBLE) getString(R.string.Hide_comments)
                else getString(R.string.Show_comments) + " (${comments.size})"

            setCommentList(comments)
        }

        // Toggles the list only when there are comments, and sets the label from the visibility
        // the list had before the toggle.
        binding.showCommentsText.setOnClickListener {
            val comments = viewModel.comments.value!!
            if (comments.size > 0) {
                binding.showCommentsText.text =
                    if (binding.commentsList.visibility == View.GONE) getString(R.string.Hide_comments)
                    else getString(R.string.Show_comments) + " (${comments.size})"

                binding.commentsList.visibility =
                    if (binding.commentsList.visibility == View.GONE) View.VISIBLE else View.GONE
            }
        }

        // Add comment
        binding.commentInput.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Commenting on a route by a user the current user has blocked is refused with an
                // alert.
                if (currentUserViewModel.getBlockedUsers().contains(route!!.userId)) {
                    DetechtAlert.showErrorAlert(
                        requireActivity(),
                        getString(R.string.you_have_blocked_user),
                        getString(R.string.you_have_blocked_user_description)
                    )
                } else {
                    val text = view!!.findViewById<TextInputEditText>(R.id.comment_input).editableText.toString()
                    if (text.isNotEmpty()) {
                        val comment =
                            RouteCommentModel(
                                text,
                                Timestamp.now(),
                                AuthManager.currentUser?.uid,
                                currentUserViewModel.currentUserProfile.value!!.fullName
                            )
                        // The comment is sent to the server and added to the local list at once. A
                        // failed post only shows a snackbar; the local copy stays.
                        RouteManager.postComment(route!!, comment) { success ->
                            if (!success) {
                                showSnackbarMessage(getString(R.string.Something_went_wrong))
                            }
                        }
                        viewModel.addComment(comment)
                    }
                }

                // Clear on submit
                hideKeyboard()
                // After a send action, whatever the outcome, the keyboard is hidden, the list is
                // opened and the input is cleared.
                binding.commentsList.visibility = View.VISIBLE
                binding.commentInput.setText("")
            }

            // Returning false leaves the editor action unconsumed, so the framework still runs its
            // default handling.
            false
        }
    }

    /**
     * Called by CommentAdapter's delete action. The server delete runs only when the comment has
     * an id, but the comment is always removed from the local list.
     */
    val onDeleteComment: OnClickComment = object: OnClickComment {
        override fun clickedDelete(comment: RouteCommentModel) {
            comment.id?.let { commentId ->
                RouteManager.deleteComment(route!!, commentId)
            }

            viewModel.deleteComment(comment)
        }

    }

    /**
     * Edit mode only: shows the name, description and region inputs, fills them from the route,
     * and writes each change into viewModel.route.value.
     */
    private fun setupDescriptionInputs() {
        if (routeMode.readOnly) return
        binding.descriptionInputContainer.visibility = View.VISIBLE

        // The fields are filled before the watchers are attached, so these initial setText calls
        // do not write back into the view model's route.
        route?.let {
            binding.nameInput.setText(it.name)
            binding.descriptionInput.setText(it.description)
            binding.regionInput.setText(it.region)
        }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.route.value!!.name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.route.value!!.description = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.regionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.route.value!!.region = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Loads the route's pre-rendered map image, choosing the dark or light variant to match the
     * device's night mode. Outside EDIT_ROUTE, tapping the image opens the full map through
     * openBiggerMap.
     */
    private fun setupMapImage() {
        val lightMode = if (requireContext().isUsingNightMode()) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT
        val route = route
        route?.let {
            route.id?.let { id ->
                StorageManager.getMapImageRef(route.userId, id, lightMode)
                    .let {
                    Glide.with(requireContext())
                        .load(it)
                        .centerCrop()
                        .into(binding.mapImage)
                }
            }

            if (routeMode != RouteDetailMode.EDIT_ROUTE) {
                binding.biggerMapIcon.visibility = View.VISIBLE
                binding.mapImageContainer.setOnClickListener {
                    openBiggerMap()
                }
            }
        }
    }

    /**
     * Shows the funny, scenery and road-condition ratings, or zeros when the route has none. In
     * read-only mode the bars are display-only. Otherwise each change is stored in
     * viewModel.route.value.rating as an Int, so a value such as 3.5 is saved as 3.
     */
    private fun setupRatings() {

        val rating = route?.rating ?: RatingModel()
        if (routeMode.readOnly) {
            binding.apply {
                ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.funny.toFloat()
                ratingBar1.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Funny)
                ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(true)

                ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.scenery.toFloat()
                ratingBar2.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Scenery)
                ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(true)

                ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.roadConditions.toFloat()
                ratingBar3.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Road_conditions)
                ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(true)
            }
        } else {
            binding.apply {
                ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.funny.toFloat()
                ratingBar1.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Funny)
                ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
                ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    viewModel.route.value!!.rating.funny = rating.toInt()
                }
                ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.scenery.toFloat()
                ratingBar2.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Scenery)
                ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
                ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    viewModel.route.value!!.rating.scenery = rating.toInt()
                }

                ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.roadConditions.toFloat()
                ratingBar3.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Road_conditions)
                ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
                ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    viewModel.route.value!!.rating.roadConditions = rating.toInt()
                }
            }
        }
    }

    /**
     * Binds the stats row (distance, duration, speed, altitude), the author's avatar and name, and
     * the like button with its count.
     */
    private fun setupRouteInfoViews() {
        // The system density is truncated to an Int, so at 2.75 the icons get 36 * 2 = 72 px; the
        // altitude icon is wider, at 46 * 2 = 92 px.
        val density = Resources.getSystem().displayMetrics.density.toInt()
        val iconSize = 36 * density
        binding.apply {
            distance.icon.setImageResource(R.drawable.ic_road)
            speed.icon.setImageResource(R.drawable.ic_speed)
            duration.icon.setImageResource(R.drawable.ic_duration)
            altitude.icon.setImageResource(R.drawable.altitude_icon)

            resizeIcon(distance.icon, iconSize)
            resizeIcon(speed.icon, iconSize)
            resizeIcon(duration.icon, iconSize)
            altitude.icon.layoutParams.width = 46 * density
            altitude.icon.layoutParams.height = iconSize

            val unit: DistanceUnit = getDistanceUnitFromString(currentUserViewModel.currentUserProfile.value?.distanceUnit) ?: DistanceUnit.KILOMETER
            route?.let { route -> setRouteInfo(
                unit,
                this@RouteDetailFragment,
                binding,
                route
            ) }

            // Set the user image
            val userId = route?.userId
            val userImageRef = StorageManager.getUserImageRef(userId)
            // A cached profile image for this user is used when there is one. Otherwise the avatar
            // loads from storage, with the helmet drawable as placeholder and error image.
            if (CacheService.profileImages.containsKey(userId)) {
                Glide.with(requireContext())
                    .load(CacheService.profileImages[userId])
                    .placeholder(R.drawable.helmet_v2)
                    .circleCrop()
                    .into(userImage)
            } else {
                var imageRequest = Glide.with(requireContext())
                    .load(userImageRef)
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()

                // A signature recorded for this storage path becomes part of Glide's cache key, so
                // a changed signature makes Glide load the image again rather than reuse a stale
                // one.
                if (CacheService.imageRefSignatures.containsKey(userImageRef.path)) {
                    imageRequest = imageRequest.signature(ObjectKey(CacheService.imageRefSignatures[userImageRef.path]!!))
                }

                imageRequest
                    .into(userImage)
            }

            userImage.setSafeOnClickListener { onUserPressed(userId, this@RouteDetailFragment) }
            userName.setSafeOnClickListener { onUserPressed(userId, this@RouteDetailFragment) }

            applyCustomSize(like, 24, 24)
            viewModel.hasLike.observe(viewLifecycleOwner) {
                like.isSelected = it
            }

            viewModel.amountOfLikes.observe(viewLifecycleOwner) {
                binding.amountOfLikes.text = "$it"
            }

            // Likes are refused for routes by a user the current user has blocked. Otherwise the
            // like is toggled locally first, and the new state is sent to the server. For example,
            // false becomes true and likeRoute(route, true) is sent; if that fails, toggling again
            // restores false.
            like.setOnClickListener {
                if (currentUserViewModel.getBlockedUsers().contains(route!!.userId)) {
                    DetechtAlert.showErrorAlert(
                        requireActivity(),
                        getString(R.string.you_have_blocked_user),
                        getString(R.string.you_have_blocked_user_description)
                    )
                    return@setOnClickListener
                }

                viewModel.toggleLike()

                val isLiked = viewModel.hasLike.value ?: false

                RouteManager.likeRoute(route!!, isLiked) { success ->
                    if (!success) {
                        viewModel.toggleLike()
                    }
                }
            }
        }
    }

    /**
     * Opens the profile of the given user full screen, unless it is the signed-in user. A missing
     * current user is compared as an empty string.
     */
    internal fun onUserPressed(userId: String?, fragment: RouteDetailFragment) {
        if (userId != (AuthManager.currentUser?.uid ?: "")) {
            fragment.activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(userId),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    /**
     * Formats distance, average speed and elevation as whole numbers with unit labels, and the
     * duration as elapsed time. It also sets the description and the "name, date" line; a route
     * with no start timestamp shows the name followed by ", " and no date.
     */
    private fun setRouteInfo(
        unit: DistanceUnit,
        fragment: RouteDetailFragment,
        binding: RouteDetailFragmentBinding,
        route: Route
    ) {
        val distance = "%.0f".format(Locale.US, convertLengthUnit(unit, route.distance)) + " " + fragment.context?.resources?.getString(getPresentableDistanceUnit(unit))
        val time = secondsToElapsedTimeString(route.duration)
        val speed = "%.0f".format(Locale.US, convertSpeedUnit(unit, route.averageSpeed)) + " " + fragment.context?.resources?.getString(getPresentableSpeedUnit(unit))
        val altitude = "%.0f".format(Locale.US, convertShortLengthUnit(unit, route.elevation)) + " " + fragment.context?.resources?.getString(getPresentableShortDistanceUnit(unit))

        val distanceField = fragment.binding.distance
        val durationField = fragment.binding.duration
        val speedField = fragment.binding.speed
        val altitudeField = fragment.binding.altitude

        distanceField.value.text = distance
        durationField.value.text = time
        speedField.value.text = speed
        altitudeField.value.text = altitude

        binding.routeDescription.text = route.description
        val date = if (route.startTimestamp == null) "" else route.startTimestamp!!.timestampToDateString()
        binding.userName.text = route.userName + ", " + date
    }

    /**
     * Binds the scenery section. Edit mode shows every scenery in a clickable two-row horizontal
     * grid with the route's choices marked. Read-only mode shows only the chosen sceneries in one
     * non-clickable row and hides the separator above when none are chosen.
     */
    private fun setupSceneryInfo() {
        if (route == null) return

        if (!routeMode.readOnly) {
            sceneryAdapter =
                SceneryAdapter(
                    requireActivity(),
                    getSceneries(),
                    route!!.scenery,
                    sceneryClicked
                )

            binding.sceneryGrid.adapter = sceneryAdapter
            binding.sceneryGrid.layoutManager = GridLayoutManager(requireActivity(), 2, RecyclerView.HORIZONTAL, false)
        } else {
            // The filter result is cast to ArrayList because SceneryAdapter takes an ArrayList.
            val sceneries = getSceneries().filter {
                isSceneryChosen(it, route!!.scenery)
            } as ArrayList<SceneryItem>

            sceneryAdapter =
                SceneryAdapter(
                    requireActivity(),
                    sceneries,
                    route!!.scenery
                )

            binding.sceneryGrid.adapter = sceneryAdapter
            binding.sceneryGrid.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

            if (sceneries.size < 1) {
                binding.separator2.visibility = View.GONE
            }
        }
    }

    /**
     * Edit mode only: shows the private-route and show-statistics switches, set from the route,
     * and writes each change into viewModel.route.value.
     */
    private fun setupSwitchContainer() {
        if (routeMode.readOnly) return
        binding.apply {
            switchesContainer.visibility = View.VISIBLE
            separator6.visibility = View.VISIBLE
            separator7.visibility = View.VISIBLE

            privateSwitch.isChecked = route?.privateRoute ?: false
            statisticsSwitch.isChecked = route?.showStatistics?: false
            privateSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.route.value!!.privateRoute = isChecked
            }
            statisticsSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.route.value!!.showStatistics = isChecked
            }
        }
    }

    /**
     * The title is the route name in read-only modes and a fixed "check and save" text while
     * editing. The save button reads Edit and opens the editor in VIEW_OWN_ROUTE, reads Save and
     * saves in EDIT_ROUTE, and is hidden in VIEW_ROUTE.
     */
    private fun setupToolbar() {
        binding.topBarTitle.text =
            (if (routeMode.readOnly) route?.name ?: "" else resources.getString(R.string.Check_and_save_route))

        if (routeMode != RouteDetailMode.VIEW_ROUTE) {
            binding.saveButton.text = when(routeMode) {
                RouteDetailMode.VIEW_OWN_ROUTE -> getString(R.string.Edit)
                else -> getString(R.string.Save)
            }

            binding.saveButton.setOnClickListener {
                when(routeMode) {
                    RouteDetailMode.VIEW_OWN_ROUTE -> openEdit()
                    RouteDetailMode.EDIT_ROUTE -> updateRoute()
                    else -> {} // Do nothing
                }
            }
        } else {
            binding.saveButton.visibility = View.GONE
        }

        binding.apply {
            topBarDismissBtn.setImageResource(R.drawable.left_arrow)
            topBarDismissBtnContainer.setOnClickListener {
                onBackPress()
            }
        }
    }

    /**
     * Hides the author's name and avatar group whenever the route is editable.
     */
    private fun setupUserInfo() {
        if (routeMode.readOnly) return
        binding.userInfoGroup.visibility = View.GONE
    }

    /**
     * Runs every view binder. It is called from onViewCreated and again from closeEdit with the
     * saved route, which only setupAddImageContainer takes directly; the others read this.route.
     */
    private fun setupViews(updatedRoute: Route? = null) {
        setupToolbar()
        setupMapImage()
        setupUserInfo()
        setupDescriptionInputs()
        setupAddImageContainer(updatedRoute)
        setupRouteInfoViews()
        setupSceneryInfo()
        setupRatings()
        setupSwitchContainer()
        setupBottomView()
    }

    /**
     * Driving needs at least two coordinates. With fewer, or no route, an error dialog is shown
     * instead. The picker is told whether the route belongs to someone else.
     */
    private fun shouldRideRoute() {
        if (route != null && route!!.routeDetails.coordinates.size > 1) {
            DriveRouteModePickerBottomSheetDialogFragment(this, route!!.userId != AuthManager.currentUser?.uid)
                .show(activity!!.supportFragmentManager, tag)
        } else {
            activityCommunicator.popup.showErrorDialog(getString(R.string.Something_went_wrong))
        }
    }

    /**
     * Offers copying or emailing the GPX link. Copy uses the link stored on the route when there
     * is one; otherwise it fetches the link and, if none exists, generates the GPX and fetches
     * again. Email opens the address prompt.
     */
    internal fun showGPXOptionsAlert() {
        val options = arrayOf(
            getString(R.string.copy_link),
            getString(R.string.email_link),
        )

        val builder: AlertDialog.Builder = AlertDialog.Builder(binding.root.context)
        builder.setTitle(getString(R.string.Export_GPX))
        builder.setItems(options) { _, item ->
            when (item) {
                COPY_LINK -> {
                    val gpx = route!!.gpx

                    if (!gpx.isNullOrBlank()) {
                        trackGPXExportEvent(COPY_LINK)
                        parentActivity.copyTextToClipboard(gpx)
                    } else {
                        activityCommunicator.setLoading(true)
                        CloudFunctionsManager.getGPXLink(route!!.id) {
                            activityCommunicator.setLoading(false)
                            if (it != null) {
                                trackGPXExportEvent(COPY_LINK)
                                parentActivity.copyTextToClipboard(it)
                            } else {
                                // Not found? Let's generate it then try fetching the GPX again
                                CloudFunctionsManager.generateGPX(route?.id) {
                                    if (it != null) {
                                        CloudFunctionsManager.getGPXLink(route?.id) {
                                            activityCommunicator.setLoading(false)
                                            if (it != null) {
                                                trackGPXExportEvent(COPY_LINK)
                                                parentActivity.copyTextToClipboard(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                EMAIL_LINK -> showEmailInputAlert()
            }
        }
        builder.setNegativeButton(getString(R.string.Cancel)) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    /**
     * Adds the scenery to the route's list if it is not chosen yet, otherwise removes it, then
     * rebuilds the grid so the marks follow. The list is the same one isSceneryChosen reads by
     * default.
     */
    private fun toggleSceneryItem(sceneryItem: SceneryItem) {

        val route = viewModel.route.value!!

        val scenery = sceneryItem.scenery.fieldName


        if (!isSceneryChosen(sceneryItem)) {
            route.scenery.add(scenery)
        } else {
            route.scenery.remove(scenery)
        }
        setSceneryGrid()
    }



    /**
     * Maps COPY_LINK and EMAIL_LINK to the "Copy" and "Email" labels, with any other code giving
     * an empty label. It records the export event and increments the user's export count. route
     * must be non-null.
     */
    internal fun trackGPXExportEvent(type: Int) {
        val id = route!!.id
        val exportType = when (type) {
            0 -> "Copy"
            1 -> "Email"
            else -> ""
        }
        MixpanelService.Event.GPX.GPXExport(id, exportType).track(context)
        MixpanelService.User.GPX.IncrementGPXExports(context)
    }

    /**
     * Saves the edited route: photos become the uuids of the images not marked deleted, in list
     * order, and the name is set by getDefaultRouteName before the update is sent.
     */
    private fun updateRoute() {
        val exportedRoute = viewModel.route.value!!
        val pictures = viewModel.routeImages.value ?: arrayListOf()

        exportedRoute.photos = ArrayList(pictures
            .filter { !it.isDeleted }
            .map { it.uuid })

        exportedRoute.name = getDefaultRouteName(exportedRoute, requireActivity())
        // The callback removes the deleted photos once the update has succeeded.
        RouteManager.updateRoute(exportedRoute, RouteDetailUpdateCallback(pictures, this, exportedRoute))
    }

    /**
     * The communicators are cast from the activity, so the host activity must implement both
     * interfaces. An EDIT_ROUTE instance also requires its parent fragment to be a
     * RouteDetailFragment, which openEdit ensures.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        if (routeMode == RouteDetailMode.EDIT_ROUTE) {
            parentRouteDetail = parentFragment as RouteDetailFragment
        }
    }

    /**
     * The host must be a MainActivity and must implement
     * RoutePlaceholderFragment.OnFragmentInteractionListener; otherwise a cast fails or the
     * RuntimeException is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentActivity = activity as MainActivity

        if (context is RoutePlaceholderFragment.OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }

        activityCommunicator = activity as TabActivityCommunicator
    }

    /**
     * An edit screen removes itself by popping its parent's child stack. Any other instance first
     * closes its own child screen, such as the full map or an edit screen, and asks the activity
     * to pop only when it has no child fragments.
     */
    override fun onBackPress() {
        if (routeMode == RouteDetailMode.EDIT_ROUTE) {
            parentFragment?.childFragmentManager?.popBackStack()
            return
        }

        when (childFragmentManager.fragments.size) {
            0 -> activityCommunicator.popStack()
            else -> childFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Chooses which owner holds RouteDetailViewModel: the parent fragment, or this one when
        // there is none, for EDIT_ROUTE, and this fragment otherwise.
        val parentFragment: Fragment = when(routeMode) {
            RouteDetailMode.EDIT_ROUTE -> parentFragment ?: this
            else -> this
        }


        mapViewModel = ViewModelProvider(requireActivity()).get(MapViewModel::class.java)
        viewModel = ViewModelProvider(parentFragment).get(RouteDetailViewModel::class.java)
        // Clears the request to open the save-route screen, so it is acted on only once.
        routesViewModel.shouldOpenSaveRoute = false
        arguments?.apply {
            routeMode = getParcelable("ROUTE_MODE") ?: RouteDetailMode.VIEW_ROUTE
        }

        routesViewModel.route?.let {
            // The edit screen works on a copy, so edits discarded with back leave the route as it was.
            route = if (routeMode == RouteDetailMode.EDIT_ROUTE)
                it.copy(scenery = ArrayList(it.scenery), rating = it.rating.copy()) else it
        }


        // Seeds the view model with the route and its details and starts loading the user's saved
        // route; with no route in RoutesViewModel the screen binds nothing route-specific.
        route?.let { route ->
            viewModel.setRoute(route)
            viewModel.setRouteDetails(route.routeDetails)

            viewModel.loadUserSavedRoute()
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.route_detail_fragment, container, false)


        return binding.root
    }

    /**
     * Turns off any loading indicator this screen started, in case a pending fetch never finishes
     * before the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()

        activityCommunicator.setLoading(false)
    }

    /**
     * Reports the screen to both analytics services each time it comes to the foreground, as the
     * edit screen or the details screen.
     */
    override fun onResume() {
        super.onResume()

        when(routeMode) {
            RouteDetailMode.EDIT_ROUTE -> {
                MixpanelService.Screen.track(
                    context,
                    Screen.EDIT_ROUTE
                )

                EventService.setScreenName(EventScreen.editRouteScreen)
            }

            else -> {
                MixpanelService.Screen.track(
                    context,
                    Screen.ROUTE_DETAILS
                )

                EventService.setScreenName(EventScreen.routeDetailsScreen)
            }
        }
    }

    /**
     * Binds the views, then makes sure comments and route details are loaded. Data already on the
     * route is used directly; missing data is fetched, and the callbacks check that the view still
     * exists before touching it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Charts need the route's coordinates and series, so they are set up only after the
        // details are present, and the loading indicator is then cleared.
        fun setupRouteDetailsViews() {
            setupCharts()
            activityCommunicator.setLoading(false)
        }

        setupViews()


        route?.let { selectedRoute ->
            if (selectedRoute.comments.size > 0) {
                setupComments()
            } else {
                // Comments are fetched only when the route has none, then stored in the view model
                // and bound. If the view is gone by the time they arrive, they are dropped.
                firestoreViewModel.getRouteComments(route!!) {
                    if(this@RouteDetailFragment.view != null) {
                        viewModel.setComments(it.comments)
                        setupComments()
                    }
                }
            }

            if (route!!.routeDetails.coordinates.size > 0) {
                setupRouteDetailsViews()
            } else {
                activityCommunicator.setLoading(true)
                // While details load, the loading indicator is shown. If the view is gone when
                // they arrive, only the indicator is cleared.
                firestoreViewModel.getRouteDetails(route!!) {
                    if(this@RouteDetailFragment.view != null) {
                        viewModel.setRouteDetails(it.routeDetails)
                        setupRouteDetailsViews()
                    } else {
                        activityCommunicator.setLoading(false)
                    }

                }
            }
        }
    }

    /**
     * Handles the drive-mode choice. Follow works for any route; turn-by-turn previews the owner's
     * own route directly but is gated behind the premium check for other users' routes. Each path
     * records the matching entry point, clears the back stack and notifies the listener before the
     * map acts.
     */
    override fun optionClicked(option: DriveRouteMode) {
        when (option) {
            DriveRouteMode.FOLLOW -> {
                MixpanelEntryPoints.setSaveRouteEntryPoint(
                    if (route!!.userId == AuthManager.currentUser?.uid) {
                        EntryPoint.CURRENT_USER_FOLLOW
                    } else {
                        EntryPoint.OTHER_USER_FOLLOW
                    })


                activityCommunicator.clearBackStack()
                listener?.onFragmentInteraction()

                mapCommunicator.drawFollowLine()
            }

            DriveRouteMode.TBT -> {
                if (route!!.userId == AuthManager.currentUser?.uid) {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_TURN_BY_TURN)
                    activityCommunicator.clearBackStack()
                    listener?.onFragmentInteraction()
                    mapCommunicator.previewRoute(route!!)
                } else {
                    parentActivity.onPremiumAction(EntryPoint.OTHER_USER_ROUTE_TURN_BY_TURN) {
                        MixpanelEntryPoints.setSaveRouteEntryPoint(
                            EntryPoint.OTHER_USER_TURN_BY_TURN)

                        activityCommunicator.clearBackStack()
                        listener?.onFragmentInteraction()
                        mapCommunicator.previewRoute(route!!)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Prompts for an email address, pre-filled with the signed-in user's email, and sends the GPX
     * link to it. Pressing the keyboard's send action clicks the Send button, so both paths go
     * through sendGPXtoEmail.
     */
    fun showEmailInputAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(binding.root.context)

        builder.setTitle(getString(R.string.email_link))


        // The layout is inflated with the fragment view's parent only for its layout parameters,
        // not attached; the dialog hosts the view.
        val alertBinding = AlertDialogWithEdittextBinding.inflate(layoutInflater, requireView().parent as ViewGroup, false)


        builder.setView(alertBinding.container)
        builder.setPositiveButton(getString(R.string.Send)) { _, _ ->
            sendGPXtoEmail(alertBinding.textInput.editText.text.toString())
        }
        val alert = builder.show()

        // AlertDialog creates its buttons when shown, so the positive button can only be fetched
        // after builder.show().
        val positiveButton: Button = alert.getButton(AlertDialog.BUTTON_POSITIVE)
        alertBinding.textInput.setPlaceholder(getString(R.string.Email))
        alertBinding.textInput.setValue(AuthManager.currentUser?.email)
        alertBinding.textInput.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        alertBinding.textInput.editText.imeOptions = EditorInfo.IME_ACTION_SEND
        alertBinding.textInput.editText.setOnEditorActionListener { _, actionId, _ ->
            when(actionId) {
                EditorInfo.IME_ACTION_SEND -> positiveButton.performClick()
            }
            false
        }
    }


    /**
     * Shows a short snackbar anchored to the activity's content view, so it appears regardless of
     * which child screen is on top.
     */
    fun showSnackbarMessage(message: String) {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }


}
