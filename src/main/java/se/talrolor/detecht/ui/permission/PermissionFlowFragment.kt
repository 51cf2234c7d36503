/*
 * Guides the user through granting background location and turning off battery optimization, as
 * one or two steps chosen by the initial mode. onCreateView reads the mode from the arguments, and
 * setupUI shows the first step. The bottom buttons then start a system request or open a popup
 * that leads to a settings screen. Each outcome is read from the shared MapViewModel LiveData: the
 * value is reset to null, an observer is attached, and it removes itself on the first non-null
 * value. Success animates the step's progress bar, then moves to the next step or plays a
 * check-mark animation before popping the stack. The permission field marks the current step and
 * decides which bar, content and button actions are used, so it must be set before those helpers
 * run.
 */
package se.talrolor.detecht.ui.permission

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.ScreenOrientation
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.databinding.FragmentPermissionFlowBinding
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.map.MapViewModel

/**
 * Shows one step at a time. initialPermissionMode says which steps exist; permission says which
 * one is on screen.
 */
class PermissionFlowFragment : Fragment() {
    /**
     * Assigned in onActivityCreated and used to pop this fragment when the flow ends or is closed.
     */
    private lateinit var activityCommunicator: TabActivityCommunicator

    private lateinit var binding: FragmentPermissionFlowBinding

    private var mapCommunicator: MapCommunicator? = null

    /**
     * Scoped to the activity, so the allowsBackgroundLocation and batteryOptimization values set
     * outside this fragment reach the observers attached here.
     */
    private val viewModel: MapViewModel by activityViewModels()

    /**
     * Stays BOTH when there are no arguments or the stored parcelable is missing.
     */
    private var initialPermissionMode: InitialPermissionMode = InitialPermissionMode.BOTH

    /**
     * Changed only by setupBackgroundLocationUI and setupBatteryOptimizationUI.
     * animateProgressBar, setupBottomButtons and startFinishAnimation all branch on it.
     */
    private var permission: Permission = Permission.BACKGROUND_LOCATION

    /**
     * Vertical distance between the finger and the popup's top edge, taken at ACTION_DOWN so the
     * popup keeps its offset under the finger while dragging; -1 until the first touch.
     */
    private var gap = -1f

    /**
     * Resting y of the popup, recorded at each ACTION_DOWN. Drags are clamped to it and snap back
     * to it.
     */
    private var originY = -1f

    // UI methods

    private fun animateProgressBar(onAnimationEnd: (() -> Unit)? = null) {
        // Picks the bar of the current step. It must run before permission moves to the next step,
        // which is why callers switch steps only inside onAnimationEnd.
        val locationProgressBar = when (permission) {
            Permission.BACKGROUND_LOCATION -> binding.locationProgressBar
            Permission.BATTERY_OPTIMIZATION -> binding.batteryProgressBar
        }
        // secondaryProgress fills 0 to 100 in 300 ms, and progress follows 50 ms later, so both
        // bars are full after about 350 ms.
        val animationPrimary =
            ObjectAnimator.ofInt(locationProgressBar, "secondaryProgress", 0, 100)
        val animationSecondary = ObjectAnimator.ofInt(locationProgressBar, "progress", 0, 100)
        animationPrimary.setDuration(300).interpolator = AccelerateInterpolator()
        animationSecondary.setDuration(300).interpolator = AccelerateInterpolator()
        animationSecondary.startDelay = 50
        animationPrimary.start()
        animationSecondary.start()
        // The listener goes on the delayed animation, so the callback fires only after both fills
        // have reached 100.
        onAnimationEnd?.let { onEnd ->
            animationSecondary.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = onEnd()
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
        }
    }

    /**
     * Slides location content out while battery content slides in. Hiding the location content,
     * resetting the buttons and setting the subtitle to step 2 of 2 wait for the out-animation to
     * end.
     */
    private fun animateToBatteryContent() {
        val animationOut = AnimationUtils.loadAnimation(activity!!, R.anim.slide_left_out)
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.locationContent.visibility = View.GONE
                setupBottomButtons(false)
                binding.subtitle.text = getString(R.string.steps_x_of_x, 2, 2)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        binding.locationContent.startAnimation(animationOut)
        val animationIn = AnimationUtils.loadAnimation(activity!!, R.anim.slide_left_in)
        binding.batteryContentContainer.startAnimation(animationIn)
        // Only the battery layout for the current orientation is made visible; an undefined
        // orientation leaves both hidden.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> binding.batteryContent.visibility = View.VISIBLE
            Configuration.ORIENTATION_LANDSCAPE -> binding.batteryContentLandscape.visibility = View.VISIBLE
            else -> Unit
        }
        binding.batteryContentContainer.visibility = View.VISIBLE
    }

    /**
     * The value is reset to null first, because LiveData hands its current value to a new observer
     * at once. A stale true or false from an earlier attempt would otherwise be taken as this
     * request's answer.
     */
    private fun askForBackgroundLocationPermission() {
        viewModel.updateAllowsBackgroundLocation(null)
        viewModel.allowsBackgroundLocation.observe(
            viewLifecycleOwner,
            object : Observer<Boolean?> {
                override fun onChanged(isGranted: Boolean?) {
                    isGranted?.let {
                        // Runs on the first non-null value, so each request is handled once. Note
                        // that this removes every observer this lifecycle owner has on the
                        // LiveData.
                        viewModel.allowsBackgroundLocation.removeObservers(viewLifecycleOwner)
                        if (isGranted) {
                            animateProgressBar {
                                when (initialPermissionMode) {
                                    InitialPermissionMode.BACKGROUND_LOCATION_ONLY -> startFinishAnimation()
                                    InitialPermissionMode.BOTH -> setupBatteryOptimizationUI(true)
                                    else -> Unit
                                }
                            }
                        } else {
                            // On denial, the settings popup is offered only when the view model
                            // says the system dialog will no longer appear and no popup is already
                            // open. Otherwise the buttons come back with the alert text.
                            if (viewModel.neverShowBackgroundLocation.value == true
                                && binding.bottomPopupContent.visibility == View.GONE) {
                                showBackgroundLocationNeverPopup()
                            } else {
                                setupBottomButtons(isAlert = true)
                            }
                            viewModel.updateAllowsBackgroundLocation(null)
                        }
                    }
                }
            })
        // The outcome is read only through allowsBackgroundLocation, not through a result callback
        // here; 888 is just the request code passed along.
        activity?.requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 888)
    }

    /**
     * Puts both positive buttons into loading state and hides the skip buttons with their click
     * handlers removed. This stops a second request or a skip while one is pending;
     * setupBottomButtons reverses it.
     */
    private fun clearPositiveAndSkipButton() {
        OrientationUtils.setOnBoth(binding.positiveButton, binding.positiveButtonLandscape) {
            it.setAlert(null)
            it.setLoading(true)
        }
        OrientationUtils.setOnBoth(binding.skipButton, binding.skipButtonLandscape) {
            it.cancelButton.visibility = View.INVISIBLE
            it.setOnClick(null)
        }
    }

    /**
     * Same reset-then-observe pattern as the in-app request. A denial here only restores the
     * buttons with the alert and never reopens the popup.
     */
    private fun goToAppSettingsForBackgroundLocation() {
        binding.bottomPopupContent.visibility = View.GONE
        viewModel.updateAllowsBackgroundLocation(null)
        viewModel.allowsBackgroundLocation.observe(viewLifecycleOwner,
            object: Observer<Boolean?> {
                override fun onChanged(isGranted: Boolean?) {
                    isGranted?.let {
                        viewModel.allowsBackgroundLocation.removeObservers(viewLifecycleOwner)
                        if (isGranted) {
                            animateProgressBar {
                                when (initialPermissionMode) {
                                    InitialPermissionMode.BOTH -> setupBatteryOptimizationUI(true)
                                    InitialPermissionMode.BACKGROUND_LOCATION_ONLY -> startFinishAnimation()
                                    else -> Unit
                                }
                            }
                        } else {
                            setupBottomButtons(true)
                        }
                        viewModel.updateAllowsBackgroundLocation(null)
                    }
                }
            })
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Opens this app's details page in system settings; 878 is the request code.
        val uri: Uri = Uri.parse("package:${activity?.packageName}")
        intent.data = uri
        activity?.startActivityForResult(intent, 878)
    }

    /**
     * The meaning is inverted here: true means battery optimization is still on and counts as
     * failure, while false means it was turned off and finishes the flow.
     */
    private fun goToBatteryOptimizationSettings() {
        binding.bottomPopupContent.visibility = View.GONE
        viewModel.updateBatteryOptimization(null)
        viewModel.batteryOptimization.observe(
            viewLifecycleOwner,
            object : Observer<Boolean?> {
                override fun onChanged(isOptimized: Boolean?) {
                    isOptimized?.let {
                        viewModel.batteryOptimization.removeObservers(viewLifecycleOwner)
                        if (isOptimized) {
                            setupBottomButtons(true)
                        } else {
                            animateProgressBar {
                                startFinishAnimation()
                            }
                        }
                        viewModel.updateBatteryOptimization(null)
                    }
                }
            }
        )
        val intent = Intent()
        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        // Opens the system list of battery optimization settings; 868 is the request code.
        activity?.startActivityForResult(intent, 868)
    }

    /**
     * Asks for confirmation first; "No" only closes the alert. On "Yes", BOTH mode on the location
     * step moves on to battery. Every other case ends the flow with shouldStartAfterPermissionFlow
     * set to true, so skipping still lets the caller start.
     */
    private fun onSkipButtonPressed() {
        fun onContinue() {
            if (initialPermissionMode == InitialPermissionMode.BOTH
                && permission == Permission.BACKGROUND_LOCATION) {
                setupBatteryOptimizationUI(true)
            } else {
                viewModel.updateShouldStartAfterPermissionFlow(true)
                activityCommunicator.popStack()
            }
        }
        DetechtAlert.Builder(activity!!)
            .setTitle(getString(R.string.warning))
            .setDescription(getString(R.string.permission_flow_skip_alert_description))
            .setIcon(R.drawable.error_triangle)
            .setPrimaryButton(getString(R.string.Yes)) {
                onContinue()
            }
            .setSecondaryButton(getString(R.string.No))
            .build()
            .show()
    }

    private fun setupBackgroundLocationUI() {
        permission = Permission.BACKGROUND_LOCATION
        binding.locationContent.visibility = View.VISIBLE
        setupBottomButtons(false)
    }

    /**
     * The animated path leaves hiding the location content and the button setup to the end of the
     * slide. The direct path does it at once; setupUI uses it when battery is the only step.
     */
    private fun setupBatteryOptimizationUI(animated: Boolean) {
        permission = Permission.BATTERY_OPTIMIZATION
        if (animated) {
            animateToBatteryContent()
        } else {
            binding.locationContent.visibility = View.GONE
            binding.batteryContentContainer.visibility = View.VISIBLE
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> binding.batteryContent.visibility = View.VISIBLE
                Configuration.ORIENTATION_LANDSCAPE -> binding.batteryContentLandscape.visibility = View.VISIBLE
                else -> Unit
            }
            setupBottomButtons(false)
        }
    }

    /**
     * Restores the buttons from the state clearPositiveAndSkipButton left. isAlert adds the
     * correct_changes_not_made text after a failed or cancelled attempt. The positive action
     * follows the current permission, so set permission before calling.
     */
    private fun setupBottomButtons(isAlert: Boolean) {
        OrientationUtils.setOnBoth(binding.positiveButton, binding.positiveButtonLandscape) {
            it.setLoading(false)
            it.setAlert(if (isAlert) getString(R.string.correct_changes_not_made) else null)
        }
        OrientationUtils.setOnBoth(binding.skipButton, binding.skipButtonLandscape) {
            it.setTitle(getString(R.string.Skip))
            it.setOnClick(View.OnClickListener { onSkipButtonPressed() })
            it.cancelButton.visibility = View.VISIBLE
        }
        // Location asks in-app; battery first explains the steps in a popup, since it is changed
        // in system settings.
        when (permission) {
            Permission.BACKGROUND_LOCATION -> {
                OrientationUtils.setOnBoth(
                    binding.positiveButton,
                    binding.positiveButtonLandscape) { button ->
                    button.setTitle(getString(R.string.allow_background_location))
                    button.setOnClick(View.OnClickListener {
                        clearPositiveAndSkipButton()
                        askForBackgroundLocationPermission()
                    })
                }
            }
            Permission.BATTERY_OPTIMIZATION -> {
                OrientationUtils.setOnBoth(
                    binding.positiveButton,
                    binding.positiveButtonLandscape) { button ->
                    button.setTitle(getString(R.string.battery_optimization_settings))
                    button.setOnClick(View.OnClickListener {
                        clearPositiveAndSkipButton()
                        showBatteryOptimizationPopup()
                    })
                }
            }
        }
    }

    /**
     * A press records the rest position. Moves follow the finger but never go above it. Release
     * dismisses when the popup is more than twice the popup button's height below rest. Example:
     * rest 1000, button 48: released at 1100 (> 1096) it closes and the buttons show the alert; at
     * 1090 it snaps back.
     */
    private fun setupBottomPopupDragHandler() {
        binding.bottomPopupContainer.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                when (motionEvent?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        originY = binding.bottomPopupContainer.y
                        gap = motionEvent.rawY - binding.bottomPopupContainer.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (motionEvent.rawY - gap < originY) {
                            binding.bottomPopupContainer.y = originY
                        } else {
                            binding.bottomPopupContainer.y = motionEvent.rawY - gap
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (binding.bottomPopupContainer.y > originY + binding.popupPositiveButton.button.height * 2) {
                            binding.bottomPopupContent.visibility = View.GONE
                            setupBottomButtons(true)
                        } else {
                            binding.bottomPopupContainer.y = originY
                        }
                    }
                }
                // Passes the event on to the view's own handling; it reports handled only when
                // there is no view.
                return view?.onTouchEvent(motionEvent) ?: true
            }
        })
    }

    /**
     * Called on resume and on each configuration change so the binding's orientation matches the
     * screen.
     */
    private fun setupOrientation(orientationConfig: Int) {
        binding.orientation = ScreenOrientation.parseFromConfig(orientationConfig)
    }

    private fun setupUI() {
        // Single-step modes hide the other step's progress bar. BOTH shows the divider and the "1
        // of 2" subtitle.
        when (initialPermissionMode) {
            InitialPermissionMode.BACKGROUND_LOCATION_ONLY -> {
                binding.batteryProgressBar.visibility = View.GONE
                setupBackgroundLocationUI()
            }
            InitialPermissionMode.BATTERY_OPTIMIZATION_ONLY -> {
                binding.locationProgressBar.visibility = View.GONE
                setupBatteryOptimizationUI(false)
            }
            InitialPermissionMode.BOTH -> {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = getString(R.string.steps_x_of_x, 1, 2)
                binding.progressBarDivider.visibility = View.VISIBLE
                setupBackgroundLocationUI()
            }
        }
        setupBottomPopupDragHandler()
        // Closing ends the flow with shouldStartAfterPermissionFlow false, unlike skipping or
        // finishing.
        binding.closeButton.setOnClickListener {
            viewModel.updateShouldStartAfterPermissionFlow(false)
            activityCommunicator.popStack()
        }
        // Sets the check-mark drawable up front so startFinishAnimation finds an
        // AnimatedVectorDrawable to start.
        OrientationUtils.setOnBoth(
            binding.checkMarkAnimation,
            binding.checkMarkAnimationLandscape) { imageView ->
                imageView.setImageDrawable(activity?.getDrawable(R.drawable.avd_check_mark_square))
        }
    }

    /**
     * Offers the app settings page when the system dialog can no longer be shown. Titles are set
     * before the popup appears and click handlers after; Cancel closes it and restores the buttons
     * with the alert.
     */
    private fun showBackgroundLocationNeverPopup() {
        binding.popupTitle.text = getString(R.string.allow_background_location)
        binding.popupContent.text = getText(R.string.background_location_never_show_steps)
        OrientationUtils.setOnBoth(
            binding.popupPositiveButton,
            binding.popupPositiveButtonLandscape) { button ->
                button.setTitle(getString(R.string.open_app_settings))
        }
        OrientationUtils.setOnBoth(
            binding.popupCancelButton,
            binding.popupCancelButtonLandscape) { button ->
                button.setTitle(getString(R.string.Cancel))
        }
        showBottomPopup()
        OrientationUtils.setOnBoth(
            binding.popupPositiveButton,
            binding.popupPositiveButtonLandscape) { button ->
                button.setOnClick(View.OnClickListener {
                    goToAppSettingsForBackgroundLocation()
                })
        }
        OrientationUtils.setOnBoth(
            binding.popupCancelButton,
            binding.popupCancelButtonLandscape) { button ->
                button.setOnClick(View.OnClickListener {
                    binding.bottomPopupContent.visibility = View.GONE
                    setupBottomButtons(true)
                })
        }
    }

    private fun showBatteryOptimizationPopup() {
        binding.popupTitle.text = getString(R.string.deactivate_battery_optimization)
        binding.popupContent.text = getText(R.string.deactivate_battery_optimization_steps)
        // Lets links inside the steps text respond to taps.
        binding.popupContent.movementMethod = LinkMovementMethod.getInstance()
        OrientationUtils.setOnBoth(
            binding.popupPositiveButton,
            binding.popupPositiveButtonLandscape) { button ->
                button.setTitle(getString(R.string.open_settings))
                button.setOnClick(View.OnClickListener {
                    goToBatteryOptimizationSettings()
                })
        }
        OrientationUtils.setOnBoth(
            binding.popupCancelButton,
            binding.popupCancelButtonLandscape) { button ->
                button.setTitle(getString(R.string.Cancel))
                button.setOnClick(View.OnClickListener {
                    binding.bottomPopupContent.visibility = View.GONE
                    setupBottomButtons(true)
                })
        }
        showBottomPopup()
    }

    private fun showBottomPopup() {
        // originY stays -1 until the first drag. After any drag, y has been set directly, so the
        // container is moved back to its resting position before it is shown again.
        if (originY != -1f) binding.bottomPopupContainer.y = originY
        binding.bottomPopupContent.visibility = View.VISIBLE
    }

    /**
     * Slides out the current step's content. When that ends it shows the check-mark container and
     * starts the check-mark drawable in both orientations' image views.
     */
    private fun startFinishAnimation() {
        val contentToAnimateOut = when (permission) {
            Permission.BACKGROUND_LOCATION -> binding.locationContent
            Permission.BATTERY_OPTIMIZATION -> binding.batteryContentContainer
        }
        val animationOut = AnimationUtils.loadAnimation(activity!!, R.anim.slide_left_out)
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                contentToAnimateOut.visibility = View.GONE
                binding.checkMarkContainer.visibility = View.VISIBLE
                // Both image views register a callback, so this flag lets only the first one to
                // finish update the view model and pop the stack.
                var finished = false
                OrientationUtils.setOnBoth(
                    binding.checkMarkAnimation,
                    binding.checkMarkAnimationLandscape) { imageView ->
                    (imageView.drawable as? AnimatedVectorDrawable)?.run {
                        val callback = object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                if (finished) return
                                finished = true
                                viewModel.updateShouldStartAfterPermissionFlow(true)
                                activityCommunicator.popStack()
                            }
                        }
                        registerAnimationCallback(callback)
                        start()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        contentToAnimateOut.startAnimation(animationOut)
    }

    // Android lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs when the configuration changes without recreating this fragment's view, so the
        // layout switches orientation in place.
        setupOrientation(newConfig.orientation)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_permission_flow, container, false)
        // The mode is read before setupUI, because setupUI branches on it.
        arguments?.let {
            initialPermissionMode =
                it.getParcelable("INITIAL_PERMISSION_MODE") ?: InitialPermissionMode.BOTH
        }
        setupUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Orientation is read again here in case it changed while the fragment was not resumed.
        setupOrientation(resources.configuration.orientation)
        MixpanelService.Screen.track(context, Screen.MAP_PERMISSIONS)
        EventService.setScreenName(EventScreen.permissionFlowScreen)
    }

    companion object {
        /**
         * Stores the mode under the same key onCreateView reads back. When called with no
         * argument, it also uses BOTH.
         */
        fun newInstance(
            initialPermissionMode: InitialPermissionMode = InitialPermissionMode.BOTH):
                PermissionFlowFragment {
            val fragment = PermissionFlowFragment()
            val args = Bundle()
            args.putParcelable("INITIAL_PERMISSION_MODE", initialPermissionMode)
            fragment.arguments = args
            return fragment
        }
    }
}
