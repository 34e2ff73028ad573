package com.bramevel.marshallbt.start

import android.app.Activity
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.w3c.dom.Element
import standin.gaia.GaiaUpgradePeer
import standin.gatt.StandInDevices
import standin.ta.TaStandInDevice

/**
 * The start (README's start command): the program under Robolectric. Robolectric creates the
 * manifest's Application; then the launcher activity starts, the main looper runs, and the texts
 * on screen are printed and the window is written to a PNG where native graphics can draw it.
 * While the start is not in the build, it prints what is missing and exits with 2.
 */
object Start {
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    class Entry(
        val application: String?,
        val launcher: String?,
        val services: List<String> = emptyList(),
        val permissions: List<String> = emptyList(),
    )

    /** The Application class and the MAIN/LAUNCHER activity that the manifest names. */
    fun readManifest(file: File = File("src/main/AndroidManifest.xml")): Entry {
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val root = factory.newDocumentBuilder().parse(file).documentElement
        val pkg = root.getAttribute("package")
        fun full(name: String?) = name?.takeIf { it.isNotEmpty() }?.let { if (it.startsWith(".")) pkg + it else it }
        val application = root.getElementsByTagName("application").item(0) as Element?
        var launcher: String? = null
        val activities = root.getElementsByTagName("activity")
        for (i in 0 until activities.length) {
            val activity = activities.item(i) as Element
            val filters = activity.getElementsByTagName("intent-filter")
            for (j in 0 until filters.length) {
                val filter = filters.item(j) as Element
                val names = (0 until filter.childNodes.length).map { filter.childNodes.item(it) }
                    .filterIsInstance<Element>().map { it.getAttributeNS(ANDROID, "name") }
                if ("android.intent.action.MAIN" in names && "android.intent.category.LAUNCHER" in names && launcher == null) {
                    launcher = full(activity.getAttributeNS(ANDROID, "name"))
                }
            }
        }
        val services = root.getElementsByTagName("service").let { nodes ->
            (0 until nodes.length).mapNotNull { full((nodes.item(it) as Element).getAttributeNS(ANDROID, "name")) }
        }
        val permissions = root.getElementsByTagName("uses-permission").let { nodes ->
            (0 until nodes.length).map { (nodes.item(it) as Element).getAttributeNS(ANDROID, "name") }
        }
        return Entry(full(application?.getAttributeNS(ANDROID, "name")), launcher, services, permissions)
    }

    fun missing(entry: Entry): List<String> {
        val gaps = mutableListOf<String>()
        fun loadable(name: String) = runCatching { Class.forName(name, false, Start::class.java.classLoader) }.isSuccess
        when {
            entry.application == null -> gaps += "the manifest names no Application class (<application android:name>)"
            !loadable(entry.application) -> gaps += "${entry.application} (the manifest's Application) is not in the build"
            entry.application != BluetoothApplication::class.java.name -> gaps += "the manifest names ${entry.application}, the launcher runs ${BluetoothApplication::class.java.name}"
        }
        when {
            entry.launcher == null -> gaps += "the manifest declares no launcher activity (MAIN/LAUNCHER intent filter)"
            !loadable(entry.launcher) -> gaps += "${entry.launcher} (the launcher activity) is not in the build"
        }
        return gaps
    }

    /**
     * As Android would, each service of the manifest is created and its binder handed to whoever
     * binds it. The Application binds in its onCreate, before this runs, and Robolectric answers a
     * bind that finds no binder with null, which Android never does: that answer is let pass (the
     * application's connection fails on it), then the service's binder goes to the connections that
     * the application holds (the app's own service is the one that gives a binder) and to every later bind.
     */
    fun bindServices(application: Application, services: List<String>) {
        val early = runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
        if (early != null && early !is NullPointerException) throw early
        services.forEach { name ->
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(name) as Class<out Service>).get().apply { onCreate() }
            val component = ComponentName(application, name)
            // a service that gives no binder (a library's, such as ML Kit's component discovery) is bound by no one
            val binder = service.onBind(Intent().setComponent(component)) ?: return@forEach
            shadowOf(application).setComponentNameAndServiceForBindService(component, binder)
            shadowOf(application).boundServiceConnections.forEach { it.onServiceConnected(component, binder) }
        }
    }

    /** The user allows what the app asks for, as on a device whose owner taps "Allow". */
    fun grantPermissions(application: Application, permissions: List<String>) {
        shadowOf(application).grantPermissions(*permissions.toTypedArray())
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val gaps = missing(readManifest())
        if (gaps.isNotEmpty()) {
            println("The start is not in the build yet. Missing:")
            gaps.forEach { println("  - $it") }
            exitProcess(2)
        }
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { println("The start failed: ${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Run by [Start] through Robolectric's runner, which creates the manifest's Application first (named here: the
 * tests' robolectric.properties gives tests a plain one; [Start] has checked that the manifest names this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BluetoothApplication::class)
class StartRun {

    @Test
    fun start() {
        val entry = Start.readManifest()
        val application = RuntimeEnvironment.getApplication()
        println("Application: ${application.javaClass.name}")
        Start.bindServices(application, entry.services)
        Start.grantPermissions(application, entry.permissions)
        println("Stand-in devices in range: ${StandIns.putInRange(application).joinToString()}")
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(entry.launcher!!) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val window = activity.window.decorView
        println("Screen of ${launcher.name}:")
        texts(window).forEach { println("  $it") }
        writePng(window)
    }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewRootForTest) composeTexts(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun composeTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { composeTexts(it, out) }
    }

    private fun writePng(view: View) {
        val file = File(System.getProperty("start.png") ?: "target/start.png")
        try {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Window written to $file")
        } catch (e: Throwable) {
            println("No PNG of the window: $e")
        }
    }
}

/**
 * Puts the stand-in devices of stubs/robolectric/standin in range before the launcher activity
 * starts: the GATT speaker and headphones, a TA speaker, and the GAIA upgrade peer on the GATT
 * speaker (it updates over GAIA). The RACE peer of the lorvevel firmware update joins here once
 * it is written.
 */
object StandIns {
    /** The names of the devices put in range. */
    fun putInRange(application: Application): List<String> {
        val gatt = StandInDevices.putInRange(application)
        val ta = TaStandInDevice().apply { putInRange() }
        gatt.firstOrNull { it.type == BLEDevice.Type.EMBERTON_II }?.let { GaiaUpgradePeer.serve(it.bluetoothDevice, GATT_FIRMWARE) }
        return gatt.map { "${it.name} (GATT)" } + "${ta.name} (TA)"
    }

    /** The firmware revision that the GATT stand-ins report. */
    private const val GATT_FIRMWARE = "1.2.3"
}
