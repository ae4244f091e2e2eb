package com.belvevo.iptv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvevo.iptv.ui.launcher.LauncherActivity
import java.nio.file.Path
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.BackendServer
import standin.PanelServer

/**
 * Starts the app (README: "Start the app"): the two stand-in servers on the ports the app's
 * default backend setting names, then FiveStarApp and LauncherActivity as Android starts them,
 * and prints the screen the app reaches and the texts it shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val panel = PanelServer.start(Integer.getInteger("panelPort", 8181), Path.of("stubs/data/panel.json"))
        val backend = BackendServer.start(Integer.getInteger("backendPort", 8180), Path.of("stubs/data/backend.json"), panel.url())
        try {
            StandInServers.app(backend.url())
            var activity: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            val deadline = System.currentTimeMillis() + 15_000
            // Follows the screens the app opens by itself; the launcher waits for the backend.
            while (System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                // Reading nextStartedActivity takes the intent off the queue, so each started
                // screen is built once.
                val next: Intent? = shadowOf(activity).nextStartedActivity
                if (next != null) {
                    @Suppress("UNCHECKED_CAST")
                    val screen = Class.forName(next.component!!.className) as Class<Activity>
                    // Building with the intent gives the new screen its extras; setup runs it
                    // through create, start and resume.
                    activity = Robolectric.buildActivity(screen, next).setup().get()
                } else if (activity is LauncherActivity) {
                    Thread.sleep(100)
                } else {
                    break
                }
            }
            println("Screen: ${activity.javaClass.simpleName}")
            texts(activity.window.decorView).forEach { println("  $it") }
        } finally {
            backend.stop()
            panel.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // An empty field shows its hint in brackets instead: a blank text with hint Password
        // prints [Password].
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
