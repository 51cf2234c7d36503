package se.talrolor.detecht

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Creates the manifest's content providers (Firebase and Facebook start there), as Android does
 * at start; Robolectric creates them only on first use. FileProvider needs URI grants that
 * Robolectric's setup can't give; it is created on use.
 */
fun startProviders(context: Context) {
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    info.providers?.filter { !it.grantUriPermissions }?.forEach {
        if (it.name.contains("firebase") && FirebaseApp.getApps(context).isNotEmpty()) return@forEach
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/** For job tests: an empty store, the app's providers started, and a signed-in rider. */
object AppTestSupport {
    private var accounts = 0

    fun app(): GlobalApplication = ApplicationProvider.getApplicationContext()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An empty Firestore stand-in, nobody signed in, the providers started. */
    fun reset() {
        FirebaseFirestore.reset()
        FirebaseAuth.getInstance().signOut()
        startProviders(app())
    }

    /** Creates an account in the Auth stand-in, signs it in and stores its user document. */
    fun signIn(firstName: String = "Rider", onboarded: Boolean = true): String {
        val email = "rider${++accounts}@example.invalid"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123").result
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("v3_users").document(uid).set(
            hashMapOf<String, Any>("firstName" to firstName, "lastName" to "Tester", "hasFinishedWalkthrough" to onboarded,
                "memberSince" to Timestamp.now(), "version" to 2))
        idle()
        return uid
    }
}
