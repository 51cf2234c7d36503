/*
 * Runs the launcher activity under Robolectric on a fixed-size screen and records what it shows:
 * the visible texts in a text file and the drawn window as a PNG.
 */
package se.talrolor.detecht

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command (`mvn -B test -Pstart`), not part of the test run: starts the
 * manifest's launcher activity as the host does and saves what the screen shows under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-mdpi")
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<GlobalApplication>()
        // Content providers are set up before the activity, as at a real launch.
        startProviders(context)
        // The activity class comes from the manifest's launch intent, so this follows whichever
        // activity is the launcher.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        // setup drives the activity through create, start and resume until it is visible.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Runs main-looper work posted for up to three seconds ahead, so delayed work has taken
        // effect before the screen is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        val root = activity.window.decorView
        // The output folder comes from the startOut system property and defaults to target.
        val out = File(System.getProperty("startOut", "target"))
        out.mkdirs()
        val texts = ArrayList<String>()
        // Walks the view tree depth-first and skips any view that is not shown, together with its
        // children, so the texts come out in layout order.
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        File(out, "start-screen.txt").writeText(activity.javaClass.name + "\n" + texts.joinToString("\n") + "\n")
        // createBitmap rejects a zero size, so each side is at least one pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start screen: " + activity.javaClass.simpleName + " " + texts)
    }
}
