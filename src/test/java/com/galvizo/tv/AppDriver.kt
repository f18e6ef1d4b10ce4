/*
 * Drives activities by hand with Robolectric controllers and keeps its own back stack. start
 * pauses whatever is showing. settle advances the main looper in 50 ms steps, stops the activities
 * paused under a new one, starts every activity the app asked for, destroys finished activities
 * and resumes the one below. init clears the global state a previous test left behind, and
 * controllers are kept in a companion list across instances so the next driver can destroy them.
 * Tests must settle after each tap, because nothing follows started intents otherwise.
 */
package com.galvizo.tv

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.pm.PackageManager
import app.util.FeatureGate
import com.blankj.utilcode.util.SPUtils
import com.example.libHome.PixelReporter
import com.example.libnet.manager.HttpManager
import com.example.uilibrary.manager.UserDataManager
import com.google.firebase.FirebaseApp
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import java.time.Duration
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Runs the app under Robolectric against the API replacement: starts activities as the app
 * starts them, lets the main looper and the network settle, and reads or taps what the screen
 * shows. Used by the tests and by the start command.
 */
class AppDriver {
    init {
        // Android creates the manifest's content providers (Firebase's and Facebook's
        // initialisers) before the app runs; Robolectric leaves that to the test.
        // Activities a previous test left running are destroyed, so the app's own list of live
        // activities starts empty, as after a fresh start.
        live.asReversed().forEach { runCatching { it.destroy() } }
        live.clear()
        // Preferences start empty as after a fresh install (the preferences helper keeps one
        // instance for the whole run), and so do the in-memory session and event queue (with no
        // report on its way), so that no test waits for events an earlier one left unsent.
        SPUtils.getInstance().clear()
        (PixelReporter::class.java.getDeclaredField("pendingEvents").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        PixelReporter::class.java.getDeclaredField("reporting").apply { isAccessible = true }.setBoolean(null, false)
        UserDataManager.saveToken("")
        // The purchases' double-tap gate keeps the looper time of an earlier test's purchase; the
        // looper clock starts again each test.
        FeatureGate.isBlocked()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val app = RuntimeEnvironment.getApplication()
        // Providers are created only while no FirebaseApp exists yet, so their initialisers run
        // once per process.
        if (FirebaseApp.getApps(app).isEmpty()) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                // Each provider in the manifest is created from its class name and authority.
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
        }
    }

    var current: Activity? = null
        private set
    /**
     * The driver's back stack, with the last entry on top.
     */
    private val started = mutableListOf<Activity>()
    /**
     * Maps each activity to its controller; getValue throws for an activity this driver did not
     * start.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Activities paused under a new one; they stop at the next step of the looper, once the new one runs, as on a phone. */
    private val paused = mutableSetOf<Activity>()
    private val stopped = mutableSetOf<Activity>()

    /** Starts an activity from an intent over the current one, which is paused and then stopped, and follows what it starts. */
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // Everything still running is paused now; the stop comes on the next settle step.
        started.filter { it !in paused && it !in stopped }.forEach { controllers.getValue(it).pause(); paused += it }
        // setup() takes the new activity through create, start and resume.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // A new task clears the old one's activities.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) started.toList().asReversed().forEach(::destroy)
        val activity = controller.get()
        controllers[activity] = controller
        // Also recorded in live, so a later driver's init can destroy it.
        live += controller
        started += activity
        current = activity
        return activity
    }

    /** Delivers a new intent to a running activity, as a single-task activity gets it. */
    fun newIntent(activity: Activity, intent: Intent) {
        controllers.getValue(activity).newIntent(intent)
        settle(1000)
    }

    /** Runs the main looper for [millis] of app time while answers come in from the network. */
    fun settle(millis: Long = 3000) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Paused activities are stopped only after the first 50 ms step, so the new activity
            // has run before the old one stops.
            paused.forEach { controllers.getValue(it).stop(); stopped += it }
            paused.clear()
            // The real sleep lets network threads answer; settle(3000) runs 60 steps, about 600 ms
            // of real time.
            Thread.sleep(10)
            left -= 50
            followStarted()
        }
    }

    /** Settles until the condition holds, for at most [millis] of real time (network answers take real time). */
    fun settleUntil(millis: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        // The condition is checked once more at the end, so the result reflects the final state; a
        // condition that is already true returns without settling.
        while (!condition() && System.currentTimeMillis() < end) settle(100)
        return condition()
    }

    /** Settles until the app's HTTP client has no request in flight, then delivers the answers. */
    fun settleNetwork() {
        // mRetrofit is a static field read by reflection, and its call factory must be an
        // OkHttpClient.
        val retrofit = HttpManager::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }.get(null) as Retrofit
        val calls = (retrofit.callFactory() as OkHttpClient).dispatcher
        settleUntil { calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 }
        // Settles once more so the callbacks posted after the last call completed get to run.
        settle(300)
    }

    /** Pauses, stops and destroys an activity, as the system does after finish(); the one below resumes if it was on top. */
    fun close(activity: Activity) {
        // Read before destroy, because destroy removes the activity from started.
        val wasTop = started.lastOrNull() === activity
        destroy(activity)
        if (wasTop) resumeTop()
        settle(100)
    }

    /** Destroys every activity this driver started, top first, so none still hears the app's shared flows. */
    fun closeAll() {
        started.toList().asReversed().forEach(::destroy)
        settle(100)
    }

    private fun destroy(activity: Activity) {
        controllers.remove(activity)?.let {
            // A paused activity only needs stop, a running one needs pause and then stop, and a
            // stopped one goes straight to destroy.
            if (activity in paused) it.stop() else if (activity !in stopped) it.pause().stop()
            it.destroy()
            live -= it
        }
        paused -= activity
        stopped -= activity
        started -= activity
    }

    private fun followStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: break
            // Intents without a component, such as a link for another app, are consumed and
            // skipped.
            if (next.component == null) continue
            runCatching { start(next) }.onFailure { it.printStackTrace() }
        }
        // Finished activities are destroyed; when the top one finished, the one below restarts and resumes.
        val finished = started.filter { it.isFinishing }
        if (finished.isEmpty()) return
        // Read before destroying, since the top may be among the finished activities.
        val topFinished = started.last().isFinishing
        finished.asReversed().forEach(::destroy)
        if (topFinished) resumeTop()
    }

    private fun resumeTop() {
        val top = started.lastOrNull() ?: return
        // A paused top simply resumes and a stopped one restarts first; a running one is left
        // alone.
        if (paused.remove(top)) controllers.getValue(top).resume()
        else if (stopped.remove(top)) controllers.getValue(top).restart().resume()
        current = top
    }

    /**
     * Only the latest dialog counts, and only while it is showing.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The views shown now: the latest dialog's, else the current activity's. */
    fun root(): View = dialog()?.window?.decorView ?: current!!.window.decorView

    /**
     * Matches an id name or the exact text of a TextView, taking the first hit in depth-first
     * order.
     */
    fun find(name: String): View? = views(root()).firstOrNull { idName(it) == name || (it is TextView && it.text.toString() == name) }

    /** Taps the view, or the row or button that holds it, as a finger would. */
    fun click(name: String): Boolean {
        var v = find(name) ?: return false
        // Walks up to the first clickable parent; if no view is clickable, the root is clicked.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        settle(500)
        return true
    }

    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * A view without an id, or whose id has no resource name, gives the empty string.
     */
    fun idName(v: View): String = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /** One line a view: class, id name, text, visibility. */
    fun dump(): String = buildString {
        fun walk(v: View, depth: Int) {
            val vis = when (v.visibility) { View.VISIBLE -> ""; View.INVISIBLE -> " [invisible]"; else -> " [gone]" }
            val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            append("  ".repeat(depth)).append(v.javaClass.simpleName)
            idName(v).takeIf { it.isNotEmpty() }?.let { append(" #").append(it) }
            append(text).append(vis).append('\n')
            // Children of invisible or gone groups are not listed.
            if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        // Writes a header line such as == MainActivity (dialog).
        append("== ").append(current?.javaClass?.simpleName).append(if (dialog() != null) " (dialog)" else "").append('\n')
        walk(root(), 0)
    }

    companion object {
        private val live = mutableListOf<ActivityController<out Activity>>()

        /** The API replacement, started once and named to the app through its setting. */
        val server: ApiServer by lazy {
            // The property is set when server is first read, so HomeTest touches it in @Before,
            // before any screen starts.
            ApiServer.start().also { System.setProperty("api.base.url", it.baseUrl()) }
        }
    }
}
