/*
 * Runs the crash-alarm countdown screen: when the view is created it starts a one-second Timer
 * that counts down in AlarmViewModel and vibrates the phone, a circular progress animation lasting
 * the view model's start time, and a looping alarm sound. The user can slide a thumb to cancel,
 * which leads to openCanceledAlarm, or press the SOS button until the view model's click count
 * runs out, which sends a manual alarm. If the circle finishes while clicks remain, an automatic
 * alarm is sent instead. Both exits call stop() first to silence the timer, sound and animator
 * listeners before navigating away. In simulated mode most exits only pop the back stack.
 */
package se.talrolor.detecht.ui.alarm

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.PrivateSafetyTrackingModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.databinding.AlarmFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.settings.SettingsActivity

class AlarmFragment : Fragment(), BackPressHandler {

    // USE INSTANCE FACTORY
    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        const val GPS_LIMIT = "GPS_LIMIT"
        const val SIMULATED = "SIMULATED"
        const val PASSED_TIME = "PASSED_TIME"

        /**
         * The defaults mean a simulated alarm with no GPS limit, and a passed time of -1 meaning
         * the countdown starts fresh.
         */
        @JvmStatic
        fun newInstance(gpsLimit: Int=0, simulated: Boolean=true, passedTime: Int=-1) =
                AlarmFragment().apply {
                    arguments = Bundle().apply {
                        putInt(GPS_LIMIT, gpsLimit)
                        putBoolean(SIMULATED, simulated)
                        putInt(PASSED_TIME, passedTime)

                    }
                }
    }

    private lateinit var viewModel: AlarmViewModel
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    internal lateinit var binding: AlarmFragmentBinding

    /**
     * Filled by the observers in setupAddress and handed to AlarmTriggeredFragment. It stays null
     * until an address arrives, and in the non-simulated branch it is only ever set to a non-null
     * value.
     */
    private var address: String? = null
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Assigned in animateCircle. finishCircleAnimation and onDetach use it without an
     * initialization check, so they rely on start() having run.
     */
    private lateinit var circleAnimator: ObjectAnimator
    private lateinit var mediaPlayer: MediaPlayer

    private var gpsLimit: Int = 0
    private var isSimulated: Boolean = true
    /**
     * Seconds already elapsed when the screen opened, or -1 when the alarm starts from the
     * beginning.
     */
    private var passedTimeOnOpen: Int = -1

    /**
     * Created in startTimer. stopTimer tolerates it never being initialized.
     */
    private lateinit var timer: Timer

    private fun animateCircle() {
        // Progress runs from 0 to 10000 to match setMax(10000) in setupSOSButton, over the view
        // model's full start time.
        val animator = ObjectAnimator.ofInt(binding.animatingCircle ,"progress", 0, 10000)
        animator.duration = viewModel.getStartTimeInMilliseconds().toLong()
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) = Unit
            override fun onAnimationRepeat(p0: Animator?) = Unit
            override fun onAnimationCancel(p0: Animator?) = Unit

            // Natural end of the countdown: if the SOS button still has clicks left, an automatic
            // alarm is sent, and the triggered screen opens either way. stop() removes this
            // listener, so a cancel never reaches it.
            override fun onAnimationEnd(p0: Animator?) {
                // Trigger a crash alarm if button hasn't been clicked
                if (viewModel.clicksLeft.value!! > 0) sendAlarmTriggered(true)
                openTriggeredAlarm()
            }

        })

        animator.start()
        circleAnimator = animator

        // if animation should start where another stopped
        if (passedTimeOnOpen > -1) {
            // Resumes partway: with passedTimeOnOpen 15 and a start time of 60000 ms, the fraction
            // is 15000/60000 = 0.25, so a quarter of the circle is already filled.
            val passedTimeToFraction: Float = (passedTimeOnOpen * 1000f) / viewModel.getStartTimeInMilliseconds()
            circleAnimator.setCurrentFraction(passedTimeToFraction)
        }
    }

    /**
     * Pop backstack if it is simulated alarm.
     */
    private fun closeIfSimulated(f: () -> Unit) {
        if (isSimulated) {
            activityCommunicator.popStack()
            return
        }
        f()
    }

    /**
     * When closing e.g. after simulating a crash, do not go to another fragment.
     * Only close the simulation fragment.
     */
    private fun closeIfSimulatedAndShouldntNotify(f: () -> Unit) {
        // A LiveData value that is still null counts as false, so a simulation just pops the
        // stack.
        val shouldNotifyAndIsSimulated = mainViewModel.shouldNotifyICEAndIsSimulated.value ?: false

        if (isSimulated && !shouldNotifyAndIsSimulated) {
            activityCommunicator.popStack()
            return
        }
        f()
    }

    private fun finishCircleAnimation() {
        // Replaces the automatic-alarm listener so the end of the animation only opens the
        // triggered screen and does not send a second alarm after the manual one.
        circleAnimator.removeAllListeners()
        circleAnimator.duration = 3000L
        circleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) = Unit
            override fun onAnimationRepeat(p0: Animator?) = Unit
            override fun onAnimationCancel(p0: Animator?) = Unit

            override fun onAnimationEnd(p0: Animator?) {
                openTriggeredAlarm()
            }
        })
    }

    /**
     * Stops all effects of the alarm and leave fragment for the canceled alarm fragment.
     */
    internal fun openCanceledAlarm() {

        // Stops timer, sound and animator listeners before leaving, so the countdown cannot also
        // open the triggered screen.
        stop()

        closeIfSimulated {
            // Real alarms only: cancels the crash in the cloud, logs an abort, and clears the
            // crash flag only when private safety tracking is enabled.
            CloudFunctionsManager.cancelCrashAlarm(TrackingServiceManager.getCrashId())
            val canceledAlarmEventParams = EventParameters(hashMapOf(Pair(EventParameterKey.userEngagement, EventParameterValue.abort)))
            EventService.logEvent(Event.crashDetectedUserEngagement, canceledAlarmEventParams)
            // set alarm to false if safety tracking is active
            val privateSafetyTracking = mainViewModel.currentUserSafetyTracking.value as? PrivateSafetyTrackingModel
            privateSafetyTracking?.let {
                if (it.isSafetyTrackingEnabled) SafetyTrackingManager.toggleHasCrashed(false)
            }

            activityCommunicator.navigateFullscreen(AlarmCanceledFragment.newInstance(true), R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    /**
     * Stop all effects of the alarm and leave fragment for the triggered alarm fragment.
     */
    private fun openTriggeredAlarm() {
        stop()

        // A simulation for which the user should notify contacts still runs the full triggered
        // flow below.
        closeIfSimulatedAndShouldntNotify {
            // Start the SOS call alarm if the setting is enabled
            val startSOSAlarm = TrackingServiceManager.shouldSendToSOSAlarm()

            // set alarm to true if safety tracking is active
            val privateSafetyTracking = mainViewModel.currentUserSafetyTracking.value as? PrivateSafetyTrackingModel
            privateSafetyTracking?.let {
                if (it.isSafetyTrackingEnabled) SafetyTrackingManager.toggleHasCrashed(true)
            }

            // Mark rides to communicate crash detected
            RidesManager.updateRide(true)

            activityCommunicator.navigateFullscreen(AlarmTriggeredFragment.newInstance(address, startSOSAlarm), R.anim.slide_in_right, R.anim.slide_out_right)
        }
    }

    private fun playSound() {
        // Loops until stop() calls mediaPlayer.stop().
        mediaPlayer =  MediaPlayer.create(context, R.raw.alarm_sound)
        mediaPlayer.isLooping = true
        mediaPlayer.setVolume(1.0f, 1.0f)
        mediaPlayer.start()
    }

    private fun pulseBackground(time: Int) {
        // The two colors swap order with the parity of the second, so each tick fades in the
        // opposite direction. At 950 ms the fade ends just before the next one-second tick.
        val color1 = if (time % 2 == 0) Color.parseColor("#FF551A") else Color.parseColor("#151517")
        val color2 = if (time % 2 == 0) Color.parseColor("#151517") else Color.parseColor("#FF551A")
        val colorAnim = ObjectAnimator.ofObject(binding.constraintLayout, "backgroundColor", ArgbEvaluator(), color1, color2)
        colorAnim.duration = 950
        colorAnim.interpolator = LinearInterpolator()
        colorAnim.start()
    }

    private fun sendAlarmTriggered(isAutomatic: Boolean) {
        // Simulations use the last crash id kept by the shared view model. The callback stores the
        // SMS result there for later screens.
        val crashId = if (isSimulated) mainViewModel.lastCrashId.value else TrackingServiceManager.getCrashId()
        CloudFunctionsManager.triggerCrashAlarm(crashId, isAutomatic, isSimulated) { smsSent ->
            mainViewModel.setNotifiedContacts(smsSent)
        }
    }

    private fun setPassedTime() {
        if (passedTimeOnOpen > -1) {
            // Assumes a 60-second countdown. For example, 45 seconds passed gives setTimer(15),
            // while 60 or more opens the triggered screen at once.
            if (60 - passedTimeOnOpen < 1) {
                openTriggeredAlarm()
            } else {
                viewModel.setTimer(60 - passedTimeOnOpen)
            }
        }
    }

    private fun setTimerInformation() {
        // Retrieve the user's default locale
        val defaultLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }

        val country = defaultLocale.country;

        // The Swedish-specific description is shown only when the locale country is SE and the
        // user is premium.
        if (country == "SE" && mainViewModel.isPremium()) {
            binding.timerInformation.text = getString(R.string.SOS_countdown_description_swe)
        } else {
            binding.timerInformation.text = getString(R.string.SOS_countdown_description_int)
        }
    }

    private fun setupAddress() {
        if (isSimulated) {
            // Simulations take the address from the shared view model and real alarms from
            // TrackingServiceManager. In both, null shows the spinner and an empty string shows
            // the Unknown address text.
            mainViewModel.userAddress.observe(viewLifecycleOwner, object: Observer<String?> {
                override fun onChanged(addr: String?) {
                    address = addr
                    if (addr==null) {
                        binding.locationText.visibility = View.INVISIBLE
                        binding.addressSpinner.visibility = View.VISIBLE
                    }
                    else {
                        binding.locationText.visibility = View.VISIBLE
                        binding.addressSpinner.visibility = View.GONE
                        binding.locationText.text = if(addr=="") getString(R.string.Unknown_address) else addr
                    }
                }
            })
        }
        else {
            TrackingServiceManager.observeUserAddress(viewLifecycleOwner, object: Observer<String?> {
                override fun onChanged(addr: String?) {
                    if (addr==null) {
                        binding.locationText.visibility = View.INVISIBLE
                        binding.addressSpinner.visibility = View.VISIBLE
                    }
                    else {
                        binding.locationText.visibility = View.VISIBLE
                        binding.addressSpinner.visibility = View.GONE
                        binding.locationText.text = if(addr=="") getString(R.string.Unknown_address) else addr
                        address = addr
                    }
                }
            })
        }
    }

    private fun setupFinishSwitch() {
        val leftPassedThumbAddition = 10
        val rightPassedThumbAddition = 20

        // The track starts 10 px left of the content and extends 20 px past its right edge minus
        // the thumb width.
        val startPosX = binding.finishSwitchContent.x - leftPassedThumbAddition
        animateThumbTo(300L, startPosX)

        binding.finishSwitchThumb.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                val minX = startPosX
                val maxX = startPosX + binding.finishSwitchContent.width - v.width + rightPassedThumbAddition

                // The threshold is three quarters of the span and is compared directly with the
                // thumb's x. With minX 0 and maxX 400 it is 300. A release exactly on it leaves
                // the thumb where it is.
                val finishPointX = (maxX-minX) * 0.75f

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Disables scrolling while dragging so the scroll view does not take the
                        // gesture.
                        this@AlarmFragment.toggleScroll(false)
                    }
                    MotionEvent.ACTION_UP -> {
                        if (v.x < finishPointX) {
                            animateThumbTo(300L, minX) { resetSwitchText() }
                        }
                        else if (v.x > finishPointX) {
                            animateThumbTo(300L, maxX) { openCanceledAlarm() }
                        }
                        this@AlarmFragment.toggleScroll(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Follows the finger's raw screen x, offset by one and a half thumb
                        // widths, clamped between minX and maxX.
                        val newX = event.rawX - v.width*1.5f
                        v.x = min(maxX, max(minX, newX))

                        // The label switches to the cancel text as soon as the thumb leaves its
                        // start.
                        val textPast = v.x > minX
                        setSwitchText(textPast)
                    }
                    else -> {
                        // Covers ACTION_CANCEL and any other action by snapping back. Returning
                        // true consumes every event.
                        animateThumbTo(300L, minX) { resetSwitchText() }
                        this@AlarmFragment.toggleScroll(true)
                    }
                }
                return true
            }
        })
    }

    private fun animateThumbTo(duration: Long, x: Float, onDone: (() -> Unit)? = null) {
        // Animates from wherever the thumb currently is.
        val animator = ValueAnimator.ofFloat(binding.finishSwitchThumb.x, x)
        animator.duration = duration

        animator.addUpdateListener {
            binding.finishSwitchThumb.x = it.animatedValue as Float

            // onDone runs once, when the fraction reaches 1, after its listener is removed.
            // Without onDone the listener simply stays attached until the animator finishes.
            if (it.animatedFraction == 1f && onDone != null) {
                it.removeAllUpdateListeners()
                onDone()
            }
        }

        animator.start()
    }

    private fun resetSwitchText() {
        setSwitchText(false)
    }

    private fun setSwitchText(finishText: Boolean) {
        binding.finishSwitchText.text = if (finishText) getString(R.string.Cancel_alarm) else getString(R.string.Slide_to_cancel)
    }

    private fun setupGpsLimit() {
        // gps_within is formatted with the GPS limit passed in the arguments.
        binding.gpsText.text = getString(R.string.gps_within, gpsLimit)
    }

    private fun setupSOSButton() {
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Shows the remaining clicks from the view model on every change.
        viewModel.clicksLeft.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(clicks: Int) {
                binding.timesClickedText.text = getString(R.string.SOS_button_4, clicks)
            }
        })

        binding.sosButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                val buttonClick: AlphaAnimation = AlphaAnimation(1f, 0.8f)
                buttonClick.duration = 100
                view.startAnimation(buttonClick)

                // Checked before clickSOS, so the value 1 means this press is the last one. It
                // sends a manual alarm with isAutomatic set to false and swaps the circle's end
                // behavior.
                if (viewModel.clicksLeft.value!! == 1) {
                    sendAlarmTriggered(false)
                    finishCircleAnimation()

                    // Log that the SOS button was pressed five times
                    val fivePressesEventParams = EventParameters(hashMapOf(Pair(EventParameterKey.userEngagement, EventParameterValue.pressedFiveTimes)))
                    EventService.logEvent(Event.crashDetectedUserEngagement, fivePressesEventParams)
                }

                viewModel.clickSOS()
            }
        })

        viewModel.timer.observe(viewLifecycleOwner, object : Observer<Int> {
            // Each tick updates the label, the tracking notification and the pulse. Reaching 0
            // only stops the Timer and logs the event; navigation comes from the circle animation
            // ending.
            override fun onChanged(time: Int) {
                binding.timer.text = time.secondsToElapsedTimeString()
                updateTrackingNotification(time)
                pulseBackground(time)

                if (time == 0) {
                    stopTimer()
                    val timeRunningOutEventParams = EventParameters(hashMapOf(Pair(EventParameterKey.userEngagement, EventParameterValue.timeRunningOut)))
                    EventService.logEvent(Event.crashDetectedUserEngagement, timeRunningOutEventParams)
                }
            }
        })

        binding.animatingCircle.setMax(10000)
    }

    private fun start() {
        // Timer first, then circle and sound. setPassedTime has already adjusted the view model's
        // timer before this runs.
        startTimer()
        animateCircle()
        playSound()
    }

    private fun startTimer() {
        timer = Timer("COUNTING_TIMER")

        // Runs on the Timer's own thread with no initial delay and a period of 1000 ms,
        // decrementing and vibrating once per second.
        timer.scheduleAtFixedRate( object: TimerTask() {
            override fun run() {
                viewModel.decrementTimer()
                vibratePhone()
            }
        }, 0, 1000)
    }

    private fun stop() {
        // The background alarm is stopped only while tracking has not ended and a crash alarm is
        // actually running.
        if (TrackingStateMachine.currentState.value != TrackingState.ENDED && TrackingServiceManager.isCrashAlarmRunning()) {
            TrackingServiceManager.stopBackgroundCrashAlarm(activity)
        }
        stopTimer()
        // The guards matter because stop() can run from setPassedTime before start() has created
        // the player and animator.
        if (::mediaPlayer.isInitialized) mediaPlayer.stop()
        if (::circleAnimator.isInitialized) circleAnimator.removeAllListeners()
    }

    private fun stopTimer() {
        try {
            // The empty catch absorbs the exception thrown when timer was never initialized.
            timer.cancel()
        } catch (e: Exception) { }
    }

    internal fun toggleScroll(enable: Boolean) {
        // A listener that returns true consumes every touch, freezing the scroll view while the
        // thumb is dragged.
        val disableTouch = View.OnTouchListener { _, _ -> true }

        if (enable)
            binding.scrollView.setOnTouchListener(null)
        else
            binding.scrollView.setOnTouchListener(disableTouch)
    }

    private fun updateTrackingNotification(secondsLeft: Int) {
        // Same condition as in stop(), so the notification countdown is updated only while the
        // background alarm runs.
        if (TrackingStateMachine.currentState.value != TrackingState.ENDED && TrackingServiceManager.isCrashAlarmRunning()) {
            TrackingServiceManager.setNotificationCrashAlarmTimer(activity, secondsLeft)
        }
    }

    private fun vibratePhone() {
        try {
            // This is called from the Timer thread. context!! throws once the fragment is
            // detached, and the catch silently absorbs that along with any vibrator error.
            val vibrator = context!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200L)
            }
        } catch (e: Exception) { }
    }

    override fun onBackPress() { } // User should not be able to go back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gpsLimit = it.getInt(GPS_LIMIT)
            // Missing keys fall back to the same defaults as newInstance, and gpsLimit falls back
            // to 0 through getInt.
            isSimulated = if (it.containsKey(SIMULATED)) it.getBoolean(SIMULATED) else true
            passedTimeOnOpen = if (it.containsKey(PASSED_TIME)) it.getInt(PASSED_TIME) else -1

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.alarm_fragment, container, false)

        // The view model is scoped to this fragment, while mainViewModel is shared with the
        // activity.
        viewModel = ViewModelProvider(this).get(AlarmViewModel::class.java)

        activityCommunicator = activity as ActivityCommunicator

        // The view model and activityCommunicator must be set before these calls. setPassedTime
        // must come before start() so the countdown begins from the adjusted time.
        setTimerInformation()
        setPassedTime()
        setupFinishSwitch()
        setupSOSButton()
        setupAddress()
        setupGpsLimit()
        start()

        // Resets the shared list of notified contacts before any alarm result arrives.
        mainViewModel.setInitialNotifiedContacts()

        // Hide the toolbar in the Settings Activity on this fragment
        (activity as? SettingsActivity)?.findViewById<View>(R.id.settings_toolbar)?.visibility = View.GONE

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        stop()
        // Listeners are removed before end() so jumping to the final value does not trigger
        // openTriggeredAlarm.
        circleAnimator.removeAllListeners()
        circleAnimator.end()
    }

    override fun onResume() {
        super.onResume()

        // The analytics screen name depends on whether the alarm is simulated.
        if (isSimulated) MixpanelService.Screen.track(context, Screen.SIMULATE_CRASH)
        else MixpanelService.Screen.track(context, Screen.CRASH_ALARM)

        val screen = EventScreen.crashAlarmScreen

        EventService.setScreenName(screen)
    }
}
