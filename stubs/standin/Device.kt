// Stand-in for the phone and the person using it: Robolectric is the phone, this console does the
// person's part. It starts the server stand-in (unless api.base answers already), launches the
// app's launcher activity, grants the permissions a user would grant, runs the services the app
// starts, and takes commands: screen, tap TEXT|#ref, type #ref|PLACEHOLDER TEXT, confirm, cancel,
// back, wait MS, pick PATH, hide, show, restart, bracelet NAME MAC|off, quit. It prints the screen
// after each command, with the notifications posted and the screens opened outside the app.
package standin

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import io.dcloud.uniapp.appframe.UniActivity
import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.Network
import io.dcloud.uniapp.extapi.Prompts
import io.dcloud.uniapp.extapi.Push
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEventDetail
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uts.UTSArray
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.net.Socket
import java.net.URI
import java.time.Duration

class Device(private val grantPermissions: Boolean = true) {
    val base: URI = URI(System.getProperty("api.base") ?: "http://127.0.0.1:8848")
    var backend: Backend? = null
        private set
    lateinit var app: Application
        private set
    private var activity: ActivityController<UniActivity>? = null
    private val services = HashMap<String, ServiceController<out Service>>()
    private var checkedKeys = HashSet<String>()

    /** The runtime permissions a user grants when the app asks. */
    private val userGrants = arrayOf(
        "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE",
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS",
        "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
    )

    /** The services running on the phone. */
    fun services(): Set<String> = services.keys

    /** The app's activity on the phone. */
    fun activity(): UniActivity = activity!!.get()

    /** Starts the server stand-in, unless a server answers at api.base already. */
    fun serve() {
        if (backend == null && !answers()) backend = Backend(base).also { it.start() }
    }

    fun start(): String {
        serve()
        app = RuntimeEnvironment.getApplication()
        if (grantPermissions) {
            // Every permission in userGrants is granted before the activity exists, so the app
            // never meets a request dialog or a refusal as it could on a real phone; with
            // Device(false) both this step and the adapter switch below are skipped.
            shadowOf(app).grantPermissions(*userGrants)
            // The Bluetooth adapter is switched on here, so the app starts with Bluetooth already
            // enabled.
            shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        }
        Bracelet.reset()
        Speaker.plug()
        activity = Robolectric.buildActivity(UniActivity::class.java).setup()
        return settle()
    }

    /** The person closes the app and opens it again: its activity, services and receivers end with its process; storage and the server stay. */
    private fun restart() {
        close()
        // Robolectric keeps the same Application across a restart, so receivers the app registered
        // are removed by hand to match a process that has ended.
        shadowOf(app).registeredReceivers.toList().forEach { app.unregisterReceiver(it.broadcastReceiver) }
        activity = Robolectric.buildActivity(UniActivity::class.java).setup()
    }

    private fun answers(): Boolean = try {
        Socket(base.host, base.port).close()
        true
    } catch (e: Exception) {
        false
    }

    fun stop() {
        close()
        backend?.stop()
        backend = null
    }

    /** Ends the app's activity and its services. */
    private fun close() {
        val a = activity
        activity = null
        if (a != null && !a.get().isFinishing) a.pause().stop().destroy()
        services.values.forEach { it.destroy() }
        services.clear()
    }

    /** Runs one command and returns what the screen then shows. */
    fun run(line: String): String {
        val cmd = line.trim().substringBefore(' ')
        val arg = line.trim().substringAfter(' ', "")
        val note = when (cmd) {
            "screen", "" -> ""
            "tap" -> tap(arg)
            "type" -> type(arg)
            "confirm", "cancel" -> if (Prompts.modal == null) "no modal open" else {
                Prompts.answerModal(cmd == "confirm")
                ""
            }
            "back" -> {
                @Suppress("DEPRECATION")
                if (Media.previewing != null) Media.previewing = null else activity?.get()?.onBackPressed()
                ""
            }
            "wait" -> {
                advance(arg.toLongOrNull() ?: 0)
                ""
            }
            "pick" -> {
                Media.pick(arg)
                ""
            }
            "hide" -> {
                activity?.pause()?.stop()
                ""
            }
            "show" -> {
                activity?.restart()?.start()?.resume()
                ""
            }
            "restart" -> {
                restart()
                ""
            }
            "bracelet" -> {
                if (arg == "off") Bracelet.off() else Bracelet.on(arg.substringBeforeLast(' '), arg.substringAfterLast(' '))
                ""
            }
            "quit" -> {
                stop()
                return "bye"
            }
            else -> "unknown command: $cmd"
        }
        return (if (note.isEmpty()) "" else "! $note\n") + settle() + opened()
    }

    /** The screens the app opened outside itself since the last command. */
    private fun opened(): String = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        .filter { it.component?.packageName != app.packageName }.joinToString("") { "opened: " + it.action + "\n" }

    /** Lets the clock run on, delivering what the push service holds for this device. */
    fun advance(ms: Long) {
        var left = ms
        Push.fetch()
        do {
            settle()
            val step = minOf(left, 500)
            // Time is Robolectric's paused clock, not wall time. It moves only here, in steps of
            // at most 500 ms with a settle between them, so wait 1200 runs steps of 500, 500 and
            // 200.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
        Push.fetch()
    }

    /** Runs everything that is due: the main looper, network replies and started services. */
    fun settle(): String {
        val looper = shadowOf(Looper.getMainLooper())
        // The 20-second limit is on real time and only bounds the loop. Work still pending when it
        // runs out is left for the next command.
        val deadline = System.currentTimeMillis() + 20000
        do {
            do {
                looper.idle()
                val moved = Bracelet.advertise() or runServices()
                if (Network.running > 0) Thread.sleep(5)
            } while ((moved || Network.running > 0 || !looper.isIdle) && System.currentTimeMillis() < deadline)
            // a render may mount components that start requests or timers of their own
            AppRuntime.render()
        } while ((Network.running > 0 || !looper.isIdle) && System.currentTimeMillis() < deadline)
        return screen()
    }

    /** Starts and stops the services the app asked for; true if there were any. */
    private fun runServices(): Boolean {
        // Robolectric records startService and stopService intents without running the services,
        // so each recorded start is run here through a ServiceController.
        val shadow = shadowOf(app)
        var moved = false
        while (true) {
            val intent = shadow.nextStartedService ?: break
            moved = true
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: continue
            if (services.containsKey(name)) {
                services[name]!!.withIntent(intent).startCommand(0, 1)
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<Service>
            services[name] = Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
        while (true) {
            val intent = shadow.nextStoppedService ?: break
            moved = true
            services.remove(intent.component?.className)?.destroy()
        }
        return moved
    }

    private class Element(val node: VNode, val depth: Int, val parent: Element?)

    private fun elements(): List<Element> {
        val out = ArrayList<Element>()
        fun walk(node: Any?, depth: Int, parent: Element?) {
            when (node) {
                is VNode -> {
                    if (!node.shown || node.type == "#comment") return
                    val c = node.component
                    if (c != null) return walk(c.rendered(), depth, parent)
                    if (node.type == "#fragment") return walk(node.children, depth, parent)
                    val e = Element(node, depth, parent)
                    out.add(e)
                    walk(node.children, depth + 1, e)
                }
                is Iterable<*> -> node.forEach { walk(it, depth, parent) }
            }
        }
        walk(AppRuntime.top()?.instance?.rendered(), 0, null)
        return out
    }

    private fun ownText(node: VNode): String = if (node.type == "rich-text") (attr(node, "nodes") ?: "").replace(Regex("<[^>]*>"), "") else when (val c = node.children) {
        is String -> c
        is Iterable<*> -> c.filterIsInstance<String>().joinToString("").trim()
        else -> ""
    }

    private fun attr(node: VNode, name: String): String? = node.props?.get(name)?.let { if (it is Function<*>) null else it.toString() }

    /** One line per element: tag, class, ref, text, input value and placeholder, image src; then the prompts. */
    fun screen(): String {
        val sb = StringBuilder()
        val top = AppRuntime.top()
        sb.append("[").append(top?.route ?: if (AppRuntime.exited) "app exited" else "no page").append("]\n")
        for (e in elements()) {
            val n = e.node
            sb.append("  ".repeat(e.depth)).append(n.type)
            attr(n, "class")?.takeIf { it.isNotBlank() }?.let { sb.append('.').append(it.trim().replace(Regex("\\s+"), ".")) }
            attr(n, "ref")?.let { sb.append(" #").append(it) }
            ownText(n).takeIf { it.isNotEmpty() }?.let { sb.append(" \"").append(it).append('"') }
            if (n.type == "input" || n.type == "textarea") {
                sb.append(" value=\"").append(attr(n, "value") ?: attr(n, "modelValue") ?: "").append('"')
                attr(n, "placeholder")?.let { sb.append(" placeholder=\"").append(it).append('"') }
            }
            if (n.type == "checkbox") sb.append(if (isChecked(e)) " [x]" else " [ ]")
            attr(n, "src")?.let { sb.append(" src=").append(it) }
            sb.append('\n')
        }
        Prompts.toast?.let { sb.append("toast: ").append(it.title).append('\n') }
        Prompts.loading?.let { sb.append("loading: ").append(it).append('\n') }
        Prompts.modal?.let { m ->
            sb.append("modal: ").append(m.title ?: "").append(" | ").append(m.content ?: "").append(" [")
            if (m.showCancel != false) sb.append(m.cancelText ?: "取消").append(" / ")
            sb.append(m.confirmText ?: "确定").append("]\n")
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.forEach { sb.append("notification: ").append(it.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ").append(it.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n') }
        Media.previewing?.let { sb.append("preview: ").append(it).append('\n') }
        if (Bracelet.name.isNotEmpty()) sb.append("bracelet: ").append(Bracelet.written ?: "").append('\n')
        return sb.toString()
    }

    private fun key(e: Element): String {
        var p: Element? = e
        val parts = ArrayList<String>()
        while (p != null) {
            parts.add(p.node.type.toString() + (attr(p.node, "value") ?: ""))
            p = p.parent
        }
        return parts.joinToString("/")
    }

    private fun isChecked(e: Element) = key(e) in checkedKeys

    private fun find(target: String, match: (Element) -> Boolean): Element? {
        val all = elements().reversed()
        if (target.startsWith("#")) return all.firstOrNull { attr(it.node, "ref") == target.substring(1) }
        if (target.startsWith(".")) return all.firstOrNull { attr(it.node, "class")?.split(' ')?.contains(target.substring(1)) == true }
        return all.firstOrNull(match)
    }

    /** Taps what a person sees on top: the last match in drawing order. */
    private fun tap(target: String): String {
        val all = elements().reversed()
        val e = find(target) { ownText(it.node) == target } ?: all.firstOrNull { ownText(it.node).contains(target) }
            ?: all.firstOrNull { attr(it.node, "src")?.contains(target) == true }
            ?: all.firstOrNull { it.node.type == target }
            ?: return "nothing to tap: $target"
        var p: Element? = e
        while (p != null) {
            val props = p.node.props ?: emptyMap()
            // A checkbox keeps no checked state of its own here. checkedKeys holds it, keyed by
            // the path of types and values up to the root, and the enclosing group's onChange gets
            // the values of the checked boxes inside it.
            if (p.node.type == "checkbox") return check(p)
            props["onClick"]?.let {
                // A tap carries no event object or position. The first onClick found from the
                // tapped element upward gets null.
                invokeHandler(it, null)
                return ""
            }
            if (props["onTouchstart"] != null) {
                // The touch is pressed and released at once, with no movement or delay between the
                // two handlers.
                invokeHandler(props["onTouchstart"], null)
                invokeHandler(props["onTouchend"], null)
                return ""
            }
            p = p.parent
        }
        return "nothing happens on tap: $target"
    }

    private fun check(box: Element): String {
        val k = key(box)
        if (!checkedKeys.remove(k)) checkedKeys.add(k)
        var group = box.parent
        while (group != null && group.node.type != "checkbox-group") group = group.parent
        val g = group ?: return ""
        val values = UTSArray<String>()
        elements().filter { it.node.type == "checkbox" && isChecked(it) && generateSequence(it.parent) { x -> x.parent }.any { x -> x.node === g.node } }
            .forEach { values.push(attr(it.node, "value") ?: "") }
        invokeHandler(g.node.props?.get("onChange"), UniCheckboxGroupChangeEvent(UniCheckboxGroupChangeEventDetail(values)))
        return ""
    }

    private fun type(arg: String): String {
        val all = elements().filter { it.node.type == "input" || it.node.type == "textarea" }
        var target: Element? = null
        var text = ""
        if (arg.startsWith("#")) {
            target = all.firstOrNull { attr(it.node, "ref") == arg.substringBefore(' ').substring(1) }
            text = arg.substringAfter(' ', "")
        } else {
            for (e in all) {
                val placeholder = attr(e.node, "placeholder") ?: continue
                if (arg == placeholder || arg.startsWith("$placeholder ")) {
                    target = e
                    text = arg.removePrefix(placeholder).removePrefix(" ")
                    break
                }
            }
        }
        val e = target ?: return "no input: $arg"
        // The whole text arrives as one input event rather than key by key, and only the onInput
        // handler receives it. The value shown afterwards comes from whatever the app renders.
        invokeHandler(e.node.props?.get("onInput"), UniInputEvent(text))
        return ""
    }
}

/** Runs the device on standard input, under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class DeviceConsole {
    @Test
    fun run() {
        val device = Device()
        println(device.start())
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine() ?: break
            val out = device.run(line)
            println("> $line")
            println(out)
            if (line.trim() == "quit") break
        }
        device.stop()
    }
}

fun main() {
    val result = JUnitCore.runClasses(DeviceConsole::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}
