/*
 * Renders a tappable pill for a voice note. Its class list carries voice-<category>, and
 * voice-playing while audio is playing. handelPlay sets the reactive playing flag, passes the path
 * prop to playAudio, and clears the flag in the completion callback, so the pill's colour follows
 * playback. The callback's Boolean argument is ignored, so playing returns to false whatever the
 * outcome.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.pyAudio.playAudio

/**
 * A voice note: shows its length in seconds and plays it on tap. Category 1 is a received note,
 * 2 the preview in the composer.
 */
open class GenComponentsPlayVoicePlayVoice : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var path: Any? by `$props`
    open var duration: Any? by `$props`
    open var category: Any? by `$props`
    open var playing: Boolean by `$data`
    open lateinit var handelPlay: () -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        // The modifier class is built from the category text; for example, category 1 gives
        // voice-1. The styles shown define only voice, voice-playing and voice-duration.
        return createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf("voice", "voice-" + toDisplayString(_ctx.category), if (_ctx.playing) "voice-playing" else "")), "onClick" to _ctx.handelPlay), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "voice-duration"), toDisplayString(_ctx.duration) + "''", 1)
        ), 8)
    }
    override fun data(): Map<String, Any?> {
        // playing starts false, so the pill first renders in its base colour.
        return utsMapOf("playing" to false)
    }
    override fun `$initMethods`() {
        this.handelPlay = fun() {
            // A null path returns before playing is set, so the pill does not change colour.
            val path = this.path as String? ?: return
            // The flag is set before playAudio starts, so the colour switches at once. It stays
            // set until the callback below runs.
            this.playing = true
            playAudio(path, fun(_: Boolean) {
                this.playing = false
            })
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("voice" to padStyleMapOf(utsMapOf("height" to 36, "borderRadius" to 18, "backgroundColor" to "#42b983", "paddingLeft" to 15)), "voice-playing" to padStyleMapOf(utsMapOf("backgroundColor" to "#FE5722")), "voice-duration" to padStyleMapOf(utsMapOf("color" to "#ffffff", "lineHeight" to "36px")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        /**
         * No events are declared; playback is handled entirely inside this component.
         */
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf("path" to utsMapOf(), "duration" to utsMapOf(), "category" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
