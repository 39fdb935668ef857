package com.motorola.spaces.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.lenovo.lsf.lenovoid.LenovoIdTestHost
import com.lenovo.lsf.lenovoid.find
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * Starts the stand-in server (stubs/standin), then the app under Robolectric, its host here: the manifest's
 * Application, then its launcher activity.
 * The device has what the tests' host gives it (LenovoIdTestHost.start): an internet connection, the Android keystore
 * and the app's signing certificate.
 * Steps come from -Dsteps, separated by ';': click:ID or click:TEXT, type:ID=TEXT (ID, text or an edit field's hint;
 * a showing dialog is looked in first), drawer:TITLE, code:ID=EMAIL (types the code the stand-in e-mailed to EMAIL),
 * back, broadcast:ACTION, wait:SECONDS, shot:FILE.png, managed:NAME (Android Device Policy owns the device and hands
 * the app, as managed configuration, the login of a provisioned device NAME that the stand-in makes for a parent's
 * family). After each step it prints the visible views and follows started and finished activities.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {
    /** The activities shown, each with the intent that started it; the last one is on top. */
    private val stack = mutableListOf<Pair<ActivityController<Activity>, Intent>>()
    private val current: Activity? get() = stack.lastOrNull()?.first?.get()
    private val out = File(System.getProperty("shots", "target/start")).apply { mkdirs() }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        LenovoIdTestHost.start(app)
        println("Stand-in server: ${standin.StandInServer.start()}")
        println("Application: ${app.javaClass.name}")
        // On a device the manifest's androidx.startup provider initializes WorkManager; Robolectric creates no provider unasked.
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val name = launch?.component?.className
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null) {
            println("Launcher activity not in the build: $name")
            return
        }
        open(launch)
        settle("start")
        var shots = 0
        System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            when (verb) {
                "click" -> find(arg)?.let { v -> clickable(v) ?: v }
                    ?.performClick() ?: println("No view '$arg'")
                "type" -> (find(arg.substringBefore('=')) as? EditText)?.setText(arg.substringAfter('='))
                "code" -> (find(arg.substringBefore('=')) as? EditText)?.setText(code(arg.substringAfter('=')))
                "drawer" -> current?.window?.decorView?.find<NavigationView>()?.menu?.let { menu ->
                    (0 until menu.size()).map(menu::getItem).firstOrNull { it.title.toString().equals(arg, true) }
                        ?.let { menu.performIdentifierAction(it.itemId, 0) }
                } ?: println("No drawer item '$arg'")
                "back" -> current?.onBackPressed()
                "broadcast" -> app.sendBroadcast(Intent(arg))
                "wait" -> System.currentTimeMillis().plus((arg.toDoubleOrNull() ?: 1.0).times(1000).toLong()).let { end ->
                    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                }
                "shot" -> { shot(arg); shots++ }
                "managed" -> managed(arg.ifEmpty { "Kid" })
            }
            settle(step)
        }
        if (shots == 0) shot("start.png")
    }

    private fun managed(name: String) {
        val app = RuntimeEnvironment.getApplication()
        val (id, login) = standin.FamilyHubRole.provisionedDevice(name)
        shadowOf(app.getSystemService(android.app.admin.DevicePolicyManager::class.java))
            .setDeviceOwner(android.content.ComponentName("com.google.android.apps.work.clouddpc", "com.google.android.apps.work.clouddpc.DeviceAdmin"))
        shadowOf(app.getSystemService(android.content.RestrictionsManager::class.java)).setApplicationRestrictions(android.os.Bundle().apply {
            putString("user", login.first)
            putString("password", login.second)
            putString("device_id", id.toString())
        })
        println("Managed by Android Device Policy: provisioned device $id, user ${login.first}")
    }

    /** The last code the stand-in e-mailed to [email] (sign-up, password reset or two-step), waited for. */
    private fun code(email: String): String? {
        val sent = { listOf(1, 2, 16).firstNotNullOfOrNull { standin.LenovoIdRole.sentCode(email, it) } }
        return runCatching { LenovoIdTestHost.waitUntil { sent() != null }; sent() }.getOrElse { println("No code sent to $email"); null }
    }

    private fun open(intent: Intent) {
        println("Started: ${intent.component?.className}")
        val cls = runCatching { Class.forName(intent.component!!.className) }.getOrNull()
        if (cls == null) println("Not in the build: ${intent.component?.className}") else {
            stack.lastOrNull()?.first?.takeUnless { it.get().isFinishing }?.pause()
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(cls as Class<Activity>, intent).setup() to intent
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun settle(step: String) {
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            generateSequence { app.nextStartedActivity }.toList().reversed().filter { it.component != null }.forEach(::open)
            val (top, intent) = stack.lastOrNull()?.takeIf { it.first.get().isFinishing && stack.size > 1 } ?: break
            // A finished activity hands its result to the one below, which is shown again.
            stack.removeAt(stack.lastIndex)
            val below = stack.last().first
            runCatching { shadowOf(below.get()).receiveResult(intent, shadowOf(top.get()).resultCode, shadowOf(top.get()).resultIntent) }
            if (!below.get().isFinishing) below.resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
        stack.lastOrNull().let { top -> stack.removeAll { it !== top && it.first.get().isFinishing } }
        println("== after $step: ${current?.javaClass?.name}")
        current?.window?.decorView?.let { print(it, 1) }
        dialog()?.window?.decorView?.let { println("  dialog:"); print(it, 2) }
    }

    /** The current activity's dialog that is showing, if any. */
    private fun dialog() = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === current }
    }

    private fun print(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i), depth + 1)
    }

    private fun find(key: String): View? = listOfNotNull(dialog()?.window?.decorView, current?.window?.decorView).firstNotNullOfOrNull { root ->
        val id = root.resources.getIdentifier(key, "id", root.context.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        fun walk(v: View): Sequence<View> = sequence {
            if (v.visibility == View.VISIBLE && v is TextView &&
                (v.text.toString().equals(key, true) || (v is EditText && v.hint?.toString().equals(key, true)))) yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(walk(v.getChildAt(i)))
        }
        // A text that can be tapped (itself or its row, a tab) comes before one that only reads so, as a toolbar title.
        walk(root).firstOrNull { clickable(it) != null } ?: walk(root).firstOrNull()
    }

    private fun clickable(v: View) = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }

    private fun shot(name: String) {
        val root = current?.window?.decorView ?: return
        if (root.width == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
