package com.renvirix

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.google.firebase.messaging.RemoteMessage
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.facades.CustomApiFacade_
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.remote.MessagingService
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.overview.MessagesFragment
import com.renvirix.presentation.screen.message.overview.MessagesViewModel
import com.renvirix.presentation.screen.start.StartActivity
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.settings.SettingsFacade_
import com.renvirix.utils.FileUtils
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Drives the app as its host does: launches StartActivity, starts each activity the app asks
 * for, and lets the main looper and the app's background work run until a screen shows.
 */
class AppDriver {
    val app = RuntimeEnvironment.getApplication()
    val backend = TestBackend.server
    lateinit var screen: Activity

    init {
        // The app runs in its default process, named after the package as on a device (the host
        // leaves the name unset), where WorkManager starts the work it is given; the phone's
        // network reaches the internet, so work that needs it runs.
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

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
            // The screens' time passes with the test's, so their delayed steps run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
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

    /** Taps the view once it shows, a second after the last step, as a user would (the app drops quicker repeat taps). */
    fun click(id: Int) = tap(view(id))

    fun tap(view: View) {
        waitUntil("${view.javaClass.simpleName} shown") { view.isShown }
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
        openLogin()
        signIn(email, password)
    }

    /** From the inventory [inventory]: logs out through the profile, then in again as [email]. */
    fun switchAccount(inventory: Activity, email: String, password: String) {
        screen = inventory
        click(R.id.btn_profile)
        follow("UserProfileActivity")
        click(R.id.btn_logout_button)
        follow("LoginActivity_")
        signIn(email, password)
    }

    private fun signIn(email: String, password: String) {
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
        // The messages tab's toolbar and cards act on the chosen class or child, which its view
        // model reads in the background; a user's first tap comes later than a test's.
        waitUntil("class loaded") {
            (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MessagesFragment>().all { fragment ->
                (MessagesViewModel::class.java.getDeclaredField("currentInventoryLiveData").apply { isAccessible = true }.get(fragment.viewModel) as LiveData<*>).value != null
            }
        }
    }

    /** Pulls the list in the SwipeRefreshLayout [id] down, as a user does to refresh it. */
    fun pullToRefresh(id: Int) {
        val layout = view<SwipeRefreshLayout>(id)
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    fun messagingService(): MessagingService = Robolectric.buildService(MessagingService::class.java).create().get()

    /** Hands the app a push with [data], as Firebase does through the service's own callback. */
    fun push(vararg data: Pair<String, String>) =
        messagingService().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

    val notifications: List<Notification> get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Taps the notification [notification], which opens the main screen. */
    fun openNotification(notification: Notification) {
        screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
    }

    companion object {
        /**
         * Each test's application starts Koin and WorkManager again, and its facades begin anew as
         * on a fresh install; the backend stand-in goes back to its seed.
         */
        fun reset() {
            stopKoin()
            TestBackend.server.reset()
            WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            // WorkManager's constraint trackers (the network's among them) watch the first app's services.
            Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            SchoolFoxApplication.eventBus.removeAllStickyEvents()
            clearEventBus()
            listOf(SettingsFacade_::class, PersistenceFacade_::class, RemoteFacade_::class, CustomApiFacade_::class, MSClient_::class)
                .forEach { it.java.getDeclaredField("instance_").apply { isAccessible = true }.set(null, null) }
            // FileUtils keeps the directories of the app that first asked for them.
            listOf("cacheDir", "filesDir").forEach { FileUtils::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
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

    /** A browser on the device, so that the links the app opens with ACTION_VIEW reach one. */
    fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Waits until the app opens a web page in the browser and gives its address. */
    fun followBrowser(): String {
        var url: String? = null
        waitUntil("web page opened") {
            url = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString
            url != null
        }
        return url!!
    }

    /** With a browser on the device, which the app's web links open in: the link that [action] opens. */
    fun openedLink(action: () -> Unit): String {
        installBrowser()
        action()
        return followBrowser()
    }

    /** A new install: the tutorial, up to the login screen. */
    fun openLogin() {
        launch()
        follow("TutorialActivity_")
        click(R.id.btn_get_started)
        follow("LoginActivity_")
    }

    /** Picks item [index] of the list dialog shown last. */
    fun chooseInDialog(index: Int) {
        waitUntil("list dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, index, index.toLong())
        idle()
    }

    /** Runs the service of [name] (simple class name) that the app started last, as the host does: it is created and handed its intent. */
    fun runService(name: String) {
        val intent = generateSequence { shadowOf(app).nextStartedService }.toList().last { it.component?.shortClassName?.endsWith(".$name") == true }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Service>
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    /**
     * Answers the screen the app started last for a result as that screen would (another app's, or
     * one the host can't run): the result [result] makes of the request comes back with RESULT_OK.
     */
    fun answer(result: (Intent) -> Intent?) {
        var request: Intent? = null
        waitUntil("a screen started for a result") { request = shadowOf(screen).nextStartedActivityForResult?.intent; request != null }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result(request!!))
        idle()
    }

    /**
     * Once the current screen has finished, hands its result to [caller], which started it for a
     * result, and shows [caller] again (or the instance built anew when that recreates itself).
     */
    fun returnTo(caller: Activity) {
        val called = screen
        waitUntil("${called.javaClass.simpleName} finished") { called.isFinishing }
        screen = caller
        val recreated = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity.javaClass == caller.javaClass) screen = activity }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
        app.registerActivityLifecycleCallbacks(recreated)
        shadowOf(caller).receiveResult(called.intent, shadowOf(called).resultCode, shadowOf(called).resultIntent)
        idle()
        app.unregisterActivityLifecycleCallbacks(recreated)
    }
}
