/*
 * Keeps the draft's text and uploaded image paths in reactive data and renders a textarea, a row
 * of thumbnails and an add tile. Each keystroke calls handelInput, and each successful upload
 * pushes the returned path and then calls handelValue. The parent therefore gets a fresh list
 * after every change rather than only at the end. handelValue rebuilds that list from scratch each
 * time, so earlier emitted lists are never patched.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess

/**
 * The message editor: a text and the photos picked for it; each change emits handelValue with
 * the message as items (the text first, then the photos).
 */
open class GenPagesMessageAddBgyxeditBgyxedit : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var text: String by `$data`
    open var images: UTSArray<String> by `$data`
    open lateinit var handelInput: (e: UniInputEvent) -> Unit
    open lateinit var handelImage: () -> Unit
    open lateinit var handelValue: () -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        return createElementVNode("view", utsMapOf("class" to "editor"), utsArrayOf(
            createElementVNode("textarea", utsMapOf("class" to "editor-text", "placeholder" to _ctx.`$t`("message_add.nixiang"), "value" to _ctx.text, "onInput" to _ctx.handelInput), null, 40),
            createElementVNode("view", utsMapOf("class" to "editor-images"), RenderHelpers.renderList(_ctx.images, fun(src, _, _, _): Any {
                // Thumbnails show the paths returned by the upload, cropped to fill an 80 by 80
                // box.
                return createElementVNode("image", utsMapOf("class" to "editor-image", "src" to src, "mode" to "aspectFill"))
            })),
            createElementVNode("view", utsMapOf("class" to "editor-add", "onClick" to _ctx.handelImage), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "editor-add-text"), "+", 1)
            ), 8)
        ))
    }
    override fun data(): Map<String, Any?> {
        // The draft starts with empty text and no images, so no event fires until the first edit.
        return utsMapOf("text" to "", "images" to UTSArray<String>())
    }
    override fun `$initMethods`() {
        this.handelInput = fun(e: UniInputEvent) {
            // The text is stored before handelValue runs, so the emitted list already contains the
            // latest keystroke.
            this.text = e.detail.value
            this.handelValue()
        }
        this.handelImage = fun() {
            // count = 1 limits each tap to one photo. A second photo needs another tap on the add
            // tile.
            chooseImage(ChooseImageOptions(count = 1, success = fun(res: ChooseImageSuccess) {
                // Only the first temporary path is uploaded, which matches count = 1. The value
                // pushed into images is the path handed to the upload callback, not the local
                // temporary file.
                uploadTo("/api/v1/message/upload/", res.tempFilePaths[0], fun(path: String) {
                    this.images.push(path)
                    // Emitting only after the push means the parent never sees a photo before its
                    // upload has finished.
                    this.handelValue()
                }, UploadFailHandler)
            }, fail = ChooseImageFailHandler))
        }
        this.handelValue = fun() {
            val body = UTSArray<MessageItem>()
            // Whitespace-only text is left out, but a kept text item carries the untrimmed text.
            // Example: text " hi " and images [a] give [text " hi ", img a]; text "   " with no
            // images gives [].
            if (this.text.trim().length > 0) {
                body.push(MessageItem("text", this.text))
            }
            for (src in this.images) {
                body.push(MessageItem("img", src))
            }
            // The event fires even when the list is empty. For example, clearing the text with no
            // images emits [], so the parent sees the draft become empty.
            this.`$emit`("handelValue", body)
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("editor-text" to padStyleMapOf(utsMapOf("height" to 150, "fontSize" to 14, "padding" to 10, "backgroundColor" to "#ffffff")), "editor-images" to padStyleMapOf(utsMapOf("flexDirection" to "row", "flexWrap" to "wrap")), "editor-image" to padStyleMapOf(utsMapOf("width" to 80, "height" to 80, "margin" to 5)), "editor-add" to padStyleMapOf(utsMapOf("width" to 80, "height" to 80, "margin" to 5, "backgroundColor" to "#f7f7f7", "alignItems" to "center", "justifyContent" to "center")), "editor-add-text" to padStyleMapOf(utsMapOf("fontSize" to 30, "color" to "#919191")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf("handelValue" to null)
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
