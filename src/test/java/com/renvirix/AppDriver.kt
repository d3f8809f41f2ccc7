package com.renvirix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.facades.CustomApiFacade_
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.presentation.screen.start.StartActivity
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.settings.SettingsFacade_
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as its host does: launches StartActivity, starts each activity the app asks
 * for, and lets the main looper and the app's background work run until a screen shows.
 */
class AppDriver {
    val app = RuntimeEnvironment.getApplication()
    val backend = TestBackend.server
    lateinit var screen: Activity

    fun launch(): AppDriver = apply {
        screen = Robolectric.buildActivity(StartActivity::class.java, StartActivity.getIntent(app)).setup().get()
    }

    /** Waits until the app starts an activity of [name] (simple class name; any if null) and shows it. */
    fun follow(name: String? = null): Activity {
        var intent: Intent? = null
        waitUntil("$name started") {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { name == null || it.component?.shortClassName?.endsWith(".$name") == true }
            intent != null
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        screen = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return screen
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what" + if (::screen.isInitialized) "; screen ${screen.javaClass.simpleName} shows ${texts()}" else "")
            Thread.sleep(20)
        }
    }

    /** The visible texts of the current screen. */
    fun texts(root: View = screen.window.decorView): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun waitForText(text: String) = waitUntil("\"$text\"") { texts().any { it.contains(text) } }

    fun <T : View> view(id: Int): T = screen.findViewById<T>(id)!!

    /** Taps the view a second after the last step, as a user would (the app drops quicker repeat taps). */
    fun click(id: Int) = tap(view(id))

    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** Taps the shown text [text] (its nearest clickable parent). */
    fun clickText(text: String) {
        waitForText(text)
        var view = find { it is TextView && it.isShown && it.text.toString() == text }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        tap(view)
    }

    fun find(root: View = screen.window.decorView, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    fun type(id: Int, text: String) = view<CustomEditText>(id).etText.setText(text)

    /** A new install: the tutorial, then login with a seeded account, up to the inventory. */
    fun logIn(email: String, password: String) {
        launch()
        follow("TutorialActivity_")
        click(R.id.btn_get_started)
        follow("LoginActivity_")
        type(R.id.et_email_login, email)
        type(R.id.et_password_login, password)
        click(R.id.btn_login)
        follow("InventoryActivity_")
        waitForText("Theresianum Volksschule")
    }

    /** Logs in, taps the inventory row [row] and waits for the main screen's header. */
    fun openClass(email: String, password: String, row: String) {
        logIn(email, password)
        clickText(row)
        follow("MainActivity")
        waitForText(row)
    }

    companion object {
        /**
         * Each test's application starts Koin and WorkManager again, and its facades begin anew as
         * on a fresh install; the backend stand-in goes back to its seed.
         */
        fun reset() {
            stopKoin()
            TestBackend.server.reset()
            WorkManagerImpl.setDelegate(null)
            SchoolFoxApplication.eventBus.removeAllStickyEvents()
            clearEventBus()
            listOf(SettingsFacade_::class, PersistenceFacade_::class, RemoteFacade_::class, CustomApiFacade_::class, MSClient_::class)
                .forEach { it.java.getDeclaredField("instance_").apply { isAccessible = true }.set(null, null) }
        }

        /**
         * The bus outlives the test: the ended test's screens leave it, and events posted from other
         * threads that still wait for the main looper (which the next test starts empty) are dropped,
         * as otherwise the bus waits for them and delivers no such event again.
         */
        private fun clearEventBus() {
            val bus = SchoolFoxApplication.eventBus
            fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
            (bus.field("typesBySubscriber").get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
            val poster = bus.field("mainThreadPoster").get(bus)
            val queue = poster.field("queue").get(poster)
            val poll = queue.javaClass.getDeclaredMethod("poll").apply { isAccessible = true }
            while (poll.invoke(queue) != null) Unit
            poster.field("handlerActive").setBoolean(poster, false)
        }
    }

    /**
     * Once the current screen has finished, hands its result to [caller], which started it for a
     * result, and shows [caller] again.
     */
    fun returnTo(caller: Activity) {
        val done = shadowOf(screen)
        waitUntil("${screen.javaClass.simpleName} finished") { screen.isFinishing }
        shadowOf(caller).receiveResult(screen.intent, done.resultCode, done.resultIntent)
        screen = caller
        idle()
    }
}
