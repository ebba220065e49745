// Stand-in for the app runtime's component model (io.dcloud.uniapp.vue): components with data,
// computed values, props, refs, events and lifecycle; render() builds a tree of vnodes that stays
// as data (no Android view is drawn) and is rebuilt on each render.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniElementNode
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.reflect.KProperty

open class ComponentInternalInstance(val type: CreateVueComponent?, val parent: ComponentInternalInstance?) {
    lateinit var proxy: VueComponent
    internal val hooks = HashMap<String, ArrayList<Function<*>>>()
    internal var vnodeProps: kotlin.collections.Map<String, Any?> = emptyMap()
    internal var subTree: Any? = null
    internal val children = LinkedHashMap<String, ComponentInternalInstance>()
    internal val elements = HashMap<String, UniElementNode>()
    var isMounted = false
        internal set

    /** The hooks registered under a lifecycle name, called in order with the given arguments. */
    fun callHook(name: String, vararg args: Any?) {
        hooks[name]?.toList()?.forEach { invokeHandler(it, *args) }
    }

    fun addHook(name: String, hook: Function<*>) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    /** This instance and every component below it, parents first. */
    fun tree(): List<ComponentInternalInstance> = listOf(this) + children.values.flatMap { it.tree() }

    /** The rendered vnode tree. */
    fun rendered(): Any? = subTree
}

open class VueComponentOptions(
    val type: String,
    val name: String,
    val inheritAttrs: Boolean,
    val inject: kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>,
    val props: kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>,
    val propsNeedCastKeys: UTSArray<String>,
    val emits: kotlin.collections.Map<String, Any?>,
    val components: kotlin.collections.Map<String, CreateVueComponent>,
    val styles: kotlin.collections.Map<String, kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>>,
)

open class CreateVueComponent(
    val component: Class<out VueComponent>,
    private val optionsFn: () -> VueComponentOptions,
    val factory: (ComponentInternalInstance) -> VueComponent,
) {
    val options: VueComponentOptions by lazy { optionsFn() }
    val name: String get() = component.simpleName
}

/** Calls a handler with as many of the arguments as it takes. */
@Suppress("UNCHECKED_CAST")
fun invokeHandler(fn: Any?, vararg args: Any?): Any? {
    val a = { i: Int -> args.getOrNull(i) }
    return when (fn) {
        is Function0<*> -> fn()
        is Function1<*, *> -> (fn as (Any?) -> Any?)(a(0))
        is Function2<*, *, *> -> (fn as (Any?, Any?) -> Any?)(a(0), a(1))
        is Function3<*, *, *, *> -> (fn as (Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2))
        is Function4<*, *, *, *, *> -> (fn as (Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3))
        else -> null
    }
}

class DataStore internal constructor(private val ins: ComponentInternalInstance) {
    internal val values = LinkedHashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T {
        val v = values[property.name]
        return (if (v is ComputedRefImpl<*>) v.value else v) as T
    }

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        values[property.name] = value
    }
}

class PropsStore internal constructor(private val ins: ComponentInternalInstance) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = ins.vnodeProps[property.name] as T

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        console.log("props are read-only: " + property.name)
    }
}

abstract class VueComponent(__ins: ComponentInternalInstance) {
    val `$`: ComponentInternalInstance = __ins
    val `$data` = DataStore(__ins)
    val `$props` = PropsStore(__ins)
    val `$refs` = Map<String, Any?>()

    init {
        __ins.proxy = this
    }

    open fun data(): kotlin.collections.Map<String, Any?> = utsMapOf()

    open fun `$initMethods`() {}

    open fun `$render`(): Any? = null

    /** Hands the event to the parent's on<Event> prop. */
    fun `$emit`(event: String, vararg args: Any?): Any? {
        val handler = `$`.vnodeProps["on" + event.substring(0, 1).uppercase() + event.substring(1)] ?: return null
        return invokeHandler(handler, *args)
    }

    fun `$callMethod`(methodName: String, vararg args: Any?): Any? {
        val getter = javaClass.methods.firstOrNull {
            it.parameterCount == 0 && it.name == "get" + methodName.substring(0, 1).uppercase() + methodName.substring(1)
        }
        val fn = try {
            getter?.invoke(this)
        } catch (e: Exception) {
            null
        }
        if (fn !is Function<*>) {
            console.log("\$callMethod: no method " + methodName + " on " + javaClass.simpleName)
            return null
        }
        return invokeHandler(fn, *args)
    }

    fun <T> `$watch`(source: () -> Any?, callback: (T, T) -> Unit, options: Any? = null): () -> Unit = {}
}

open class Ref<T>(open var value: T)

open class ComputedRefImpl<T>(private val getter: () -> T) {
    open val value: T get() = getter()
}

fun <T> computed(getter: () -> T): ComputedRefImpl<T> = ComputedRefImpl(getter)

abstract class UTSReactiveObject : UTSObject() {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean = !__v_isReadonly
}

@Suppress("UNCHECKED_CAST")
fun <T> reactive(target: T): T =
    if (target is UTSReactiveObject) target.__v_create(false, false, false) as T else target

@Suppress("UNCHECKED_CAST")
fun <T> trackReactiveGet(target: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T =
    if (!isShallow && value is UTSReactiveObject && value !is IUTSReactive<*>) value.__v_create(isReadonly, false, false) as T else value

fun <T> triggerReactiveSet(target: Any, key: String, oldValue: T, newValue: T) {}

// ---- vnodes

open class VNode(
    val type: Any,
    val props: kotlin.collections.Map<String, Any?>?,
    val children: Any?,
) {
    var component: ComponentInternalInstance? = null
    var shown = true
}

val Fragment: Any = "#fragment"

object vShow

fun createElementVNode(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(type, props, children)

fun createVNode(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null, isBlockNode: Boolean = false): VNode {
    // slots are rendered in place, as the component's own children
    val slot = (children as? kotlin.collections.Map<*, *>)?.get("default")
    return VNode(type, props, if (slot != null) invokeHandler(slot) else children)
}

fun createCommentVNode(text: String, asBlock: Boolean = false): VNode = VNode("#comment", null, text)

fun toDisplayString(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Number, is Boolean -> JSON.stringify(value)
    else -> JSON.stringify(value)
}

fun withDirectives(vnode: VNode, directives: UTSArray<UTSArray<Any?>>): VNode {
    for (d in directives) if (d[0] === vShow) vnode.shown = d[1] == true
    return vnode
}

fun withSlotCtx(fn: () -> UTSArray<Any>, ctx: Any? = null): Any = fn

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, renderItem: (T, Number, Number, Any?) -> Any?): UTSArray<Any?> {
        val out = UTSArray<Any?>()
        source.forEachIndexed { i, item -> out.add(renderItem(item, i, i, null)) }
        return out
    }
}

private var currentRendering: ComponentInternalInstance? = null
private val globalComponents = LinkedHashMap<String, CreateVueComponent>()

/** Components that every template may name (the app's global registrations). */
fun registerGlobalComponent(name: String, component: CreateVueComponent) {
    globalComponents[name] = component
}

fun resolveComponent(name: String): Any =
    currentRendering?.type?.options?.components?.get(name) ?: globalComponents[name] ?: name

fun <V> padStyleMapOf(style: kotlin.collections.Map<String, V>): Map<String, Map<String, V>> = utsMapOf("" to Map<String, V>().also { it.putAll(style) })

@Suppress("UNCHECKED_CAST")
fun <V> normalizeCssStyles(
    styles: UTSArray<out kotlin.collections.Map<String, kotlin.collections.Map<String, kotlin.collections.Map<String, V>>>>,
    parentStyles: UTSArray<out Any?> = UTSArray(),
): Map<String, Map<String, Map<String, V>>> {
    val out = Map<String, Map<String, Map<String, V>>>()
    for (s in styles) for ((k, v) in s) out[k] = Map<String, Map<String, V>>().also { m -> for ((k2, v2) in v) m[k2] = Map<String, V>().also { it.putAll(v2) } }
    return out
}

fun normalizePropsOptions(raw: kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>): Map<String, Map<String, Any?>> {
    val out = Map<String, Map<String, Any?>>()
    for ((k, v) in raw) out[k] = Map<String, Any?>().also { it.putAll(v) }
    return out
}

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    (target ?: currentRendering)?.addHook("onMounted", hook)
}

fun onUnmounted(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    (target ?: currentRendering)?.addHook("onUnmounted", hook)
}

// ---- mounting

/** Creates a component with the given props, runs its setup and first render; mounted hooks run last. */
fun mountComponent(type: CreateVueComponent, parent: ComponentInternalInstance?, props: kotlin.collections.Map<String, Any?>, beforeRender: (ComponentInternalInstance) -> Unit = {}): ComponentInternalInstance {
    val ins = ComponentInternalInstance(type, parent)
    ins.vnodeProps = props
    val vm = type.factory(ins)
    vm.`$initMethods`()
    vm.`$data`.values.putAll(vm.data())
    beforeRender(ins)
    renderComponent(ins)
    ins.isMounted = true
    ins.callHook("onMounted")
    return ins
}

/** Renders the component again from its current data, mounting, updating and unmounting children. */
fun renderComponent(ins: ComponentInternalInstance) {
    val previous = currentRendering
    currentRendering = ins
    val tree = try {
        ins.proxy.`$render`()
    } finally {
        currentRendering = previous
    }
    ins.subTree = tree
    val seen = HashSet<String>()
    fun walk(node: Any?, path: String) {
        when (node) {
            is VNode -> {
                val ref = node.props?.get("ref") as? String
                val type = node.type
                if (type is CreateVueComponent) {
                    val key = path + ":" + type.name
                    seen.add(key)
                    val props = node.props ?: emptyMap()
                    var child = ins.children[key]
                    if (child == null) {
                        // a component takes part in its page's load
                        child = mountComponent(type, ins, props) { it.callHook("onLoad", io.dcloud.uts.Map<String, String?>()) }
                        ins.children[key] = child
                    } else {
                        child.vnodeProps = props
                        renderComponent(child)
                    }
                    node.component = child
                    if (ref != null) ins.proxy.`$refs`[ref] = child.proxy
                } else {
                    if (ref != null) {
                        ins.proxy.`$refs`[ref] = ins.elements.getOrPut(ref) { UniElementNode(type.toString()) }
                    }
                    walk(node.children, path)
                }
            }
            is Iterable<*> -> node.forEachIndexed { i, c -> walk(c, "$path.$i") }
        }
    }
    walk(tree, "0")
    for (key in ins.children.keys.toList()) {
        if (key !in seen) unmountComponent(ins.children.remove(key)!!)
    }
}

fun unmountComponent(ins: ComponentInternalInstance) {
    for (child in ins.children.values.toList()) unmountComponent(child)
    ins.children.clear()
    ins.callHook("onUnload")
    ins.callHook("onUnmounted")
    ins.isMounted = false
}
