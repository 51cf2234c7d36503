/*
 * Makes each Robolectric test start like a fresh process. startProviders clears the static
 * androidx.startup and ProcessLifecycleOwner state and creates the manifest's providers.
 * AppTestSupport builds on it to reset Firebase and sign in users, set up WorkManager, the network
 * and ride conditions, deliver location fixes and open the main screen. Much of this reaches
 * private fields by reflection, so it throws if those libraries rename the fields. The usual order
 * is reset, then signIn and the setup helpers, then openMain or the tracking service, with idle or
 * waitFor after each step that posts work.
 */
package se.talrolor.detecht

import android.Manifest
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.PowerManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.talrolor.detecht.data.machines.TrackingStateAction
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.ui.main.MainActivity
import java.util.concurrent.Executor

/**
 * Creates the manifest's content providers (Firebase, Facebook and androidx.startup start there), as Android does
 * at start; Robolectric creates them only on first use. FileProvider needs URI grants that
 * Robolectric's setup can't give; it is created on use.
 */
fun startProviders(context: Context) {
    // androidx.startup and the process lifecycle are static: each test's app starts them afresh, as a new process does
    // (counters cleared, earlier apps' observers dropped; the provider's attach moves the lifecycle back to CREATED).
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // ProcessLifecycleOwner.get() returns the single process-wide owner, so its counters still
    // hold values from earlier tests.
    val process = ProcessLifecycleOwner.get()
    // Every Int field is set to 0 and every Boolean field to true, whatever the field is called.
    ProcessLifecycleOwner::class.java.declaredFields.filter { it.type == Int::class.java || it.type == Boolean::class.java }
        .forEach { it.isAccessible = true; it.set(process, if (it.type == Int::class.java) 0 else true) }
    val registry = process.lifecycle as LifecycleRegistry
    // Removes every observer in the registry's map except the most recently added one, which is
    // kept.
    @Suppress("UNCHECKED_CAST")
    (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>)
        .map { it.key }.dropLast(1).forEach(registry::removeObserver)
    // GET_PROVIDERS fills info.providers from the manifest. The field is null when there are none,
    // and then nothing is created.
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    info.providers?.filter { !it.grantUriPermissions }?.forEach {
        // Once a FirebaseApp exists, a provider whose class name contains firebase is skipped, so
        // a later reset does not set Firebase up again over the existing app.
        if (it.name.contains("firebase") && FirebaseApp.getApps(context).isNotEmpty()) return@forEach
        // Each remaining provider is created and attached under its manifest authority, in
        // manifest order.
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/** For job tests: an empty store, the app's providers started, and a signed-in rider. */
object AppTestSupport {
    /**
     * Counts the accounts created across tests in this run, so each signIn uses a new email.
     */
    private var accounts = 0

    fun app(): GlobalApplication = ApplicationProvider.getApplicationContext()

    /**
     * Runs all main-looper tasks that are due at the looper's current time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * An empty Firestore stand-in, nobody signed in, the providers started, list diffs run at once; the screens of
     * earlier tests (never destroyed) stop observing the tracking service's static values, as in a new process.
     */
    fun reset() {
        // Only AsyncDifferConfig builders used after this call pick up the new static executor.
        AsyncDifferConfig.Builder::class.java.getDeclaredField("sDiffExecutor").apply { isAccessible = true }.set(null, Executor { it.run() })
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        // Every LiveData field of TrackingService is read with get(null), so these fields must be
        // static. Each observer found in their maps is removed.
        @Suppress("UNCHECKED_CAST")
        TrackingService::class.java.declaredFields.filter { LiveData::class.java.isAssignableFrom(it.type) }
            .map { it.apply { isAccessible = true }.get(null) as LiveData<Any?> }
            .forEach { live -> (observers.get(live) as Iterable<Map.Entry<Observer<Any?>, *>>).map { it.key }.forEach(live::removeObserver) }
        FirebaseFirestore.reset()
        // Nobody is signed in afterwards, so signIn has to create the current user.
        FirebaseAuth.getInstance().signOut()
        startProviders(app())
    }

    /** Creates an account in the Auth stand-in, signs it in and stores its user document. */
    fun signIn(firstName: String = "Rider", onboarded: Boolean = true): String {
        // Account numbers start at 1 and increase by one for each call.
        val email = "rider${++accounts}@example.invalid"
        // result reads the task's value directly, so the task must already be complete when the
        // call returns; otherwise it throws.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123").result
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The user document is keyed by uid, and onboarded is stored as hasFinishedWalkthrough.
        FirebaseFirestore.getInstance().collection("v3_users").document(uid).set(
            hashMapOf<String, Any>("firstName" to firstName, "lastName" to "Tester", "hasFinishedWalkthrough" to onboarded,
                "memberSince" to Timestamp.now(), "version" to 2))
        // Lets the write's main-thread callbacks run before the uid is returned.
        idle()
        return uid
    }

    /**
     * A WorkManager for this test's app (the static one outlives the app it was made for) that runs
     * work in this process, as Android names it after the package, on the looper's clock, so idling
     * the main looper lets backoffs pass.
     */
    fun freshWorkManager() {
        app().applicationInfo.processName = app().packageName
        // The app's own configuration is kept, and only its clock is replaced.
        val config = Configuration.Builder(app().workManagerConfiguration).setClock { SystemClock.elapsedRealtime() }.build()
        // From here on, WorkManager.getInstance returns this instance until setDelegate is called
        // again.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app(), config, WorkManagerTaskExecutor(config.taskExecutor)))
    }

    /** Waits for work on real background threads, idling the looper; fails with [what] if it never happens. */
    fun waitFor(what: String, check: () -> Boolean) {
        // Tries up to 500 rounds of idle, check and a 10 ms sleep, which is at least five seconds
        // of real time before it gives up.
        repeat(500) { idle(); if (check()) return; Thread.sleep(10) }
        // A final check after the last sleep fails with the given message.
        assertTrue(what, check())
    }

    /** The phone gets a validated internet connection, and the app's network callbacks hear of it. */
    fun online() {
        val cm = app().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // activeNetwork must be non-null here, or the !! throws.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    /** No ride left running by an earlier test; the phone has the sensors, location permission and battery setting a ride needs. */
    fun readyToRide() {
        // PAUSE then END brings any tracking state back to ENDED, as TrackingStateMachineTest
        // checks.
        TrackingStateMachine.transition(TrackingStateAction.PAUSE)
        TrackingStateMachine.transition(TrackingStateAction.END)
        shadowOf(app().packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true)
        shadowOf(app().packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true)
        shadowOf(app().getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app().packageName, true)
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /** A location fix handed to the tracking service's own location callback (Play services deliver none here). */
    fun fix(service: TrackingService, location: Location) {
        // onLocation is a private TrackingService field holding its LocationCallback. The fix is
        // delivered as a result containing one location.
        val onLocation = TrackingService::class.java.getDeclaredField("onLocation").apply { isAccessible = true }
        (onLocation.get(service) as LocationCallback).onLocationResult(LocationResult.create(listOf(location)))
        idle()
    }

    /** The main screen as the signed-in rider opens it, on [tab] if one is given. */
    fun openMain(tab: Int? = null): MainActivity {
        // MainActivity.newIntent builds the start intent, and setup drives the activity until it
        // is resumed.
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app())).setup().get()
        idle()
        // Idles again so the tab switch's posted work runs before the activity is returned.
        if (tab != null) { activity.setTab(tab); idle() }
        return activity
    }
}
