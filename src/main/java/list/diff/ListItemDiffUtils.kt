/*
 * Compares an old list-item element tree with a new one and turns the differences into patches
 * that a PageProxy then applies to host views. diff walks the old tree against the new tree by
 * child index: collectPatches emits replace, remove, delete, create, layout and extra patches for
 * existing positions, then collectCreatePatches adds create, extra and layout patches for new
 * children beyond the old child count. Each patch is wrapped in a TypedPatch whose integer code
 * picks the concrete class to cast to. The apply methods each act on a subset of codes: replace
 * (4), delete (0) plus remove (12), and update (2, 3).
 */
package list.diff

import android.text.TextUtils
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniTextElement
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.util.LogUtils

/**
 * list-view -> list-item 渲染块差异对比。
 * patches 通过 TypedPatch 包装器携带类型码，
 * 应用方根据类型码显式 cast 回具体 patch 子类再访问字段。
 */
internal object ListItemDiffUtils {

    /**
     * Carries no data of its own; consumers read TypedPatch.type and cast mPatch to the matching
     * subclass, so a code paired with the wrong subclass fails at the cast.
     */
    internal abstract class Patch {
        companion object
    }

    /**
     * 类型码：0 删除、2 布局、3 extra、4 替换、5 创建、12 移除。
     */
    internal class TypedPatch(val type: Int, val mPatch: Patch)

    /**
     * Code 3; mID is the node to update and extra is the new node's text extra, passed to
     * updateExtra only when it is non-null.
     */
    internal class ExtraPatch(val mID: String, val extra: Any?) : Patch() {

        override fun toString(): String {
            return "ExtraPatch"
        }
    }

    /**
     * Code 12; emitted for every old child that is not a recycler, whether or not a matching new
     * child exists.
     */
    internal class RemovePatch(val parentId: String, val childId: String) : Patch() {

        override fun toString(): String {
            return "RemovePatch  parentId : $parentId childId : $childId"
        }
    }

    /**
     * Code 0; emitted for an old child that has no same-typed new child at its index, including
     * old children past the end of the new child list.
     */
    internal class DeletePatch(val mId: String) : Patch() {

        override fun toString(): String {
            return "DeletePatch  Id $mId"
        }
    }

    /**
     * Code 4; emitted only when two compared roots share a typeName and the new one is a recycler.
     */
    internal class ReplacePatch(val oldId: String, val newId: String) : Patch() {

        override fun toString(): String {
            return "ReplacePatch oldId:$oldId newId:$newId"
        }
    }

    /**
     * Code 5; holds the whole new element, so its descendants are not given create patches by
     * collectPatches.
     */
    internal class CreatePatch(val element: IUniNativeElement?) : Patch() {

        override fun toString(): String {
            return "CreatePatch id :${element?.nodeId}"
        }
    }

    /**
     * The constructor takes height before width, while updateLayout takes width before height, so
     * callers must keep this parameter order.
     */
    internal class LayoutPatch (
        val x: Float, val y: Float,
        val height: Float, val width: Float,
        val mId: String
    ) : Patch() {

        override fun toString(): String {
            return "LayoutPatch mid : $mId x : $x  y : $y width : $width height: $height"
        }
    }

    /**
     * Elements with a NaN x or y, children of a text element, and virtual nodes are excluded from
     * layout, extra and create diffing.
     */
    private fun isDiffable(element: IUniNativeElement?): Boolean {
        element ?: return false
        if (element.x.isNaN() || element.y.isNaN()) {
            return false
        }
        val parent = element.parentNode
        if (parent is UniTextElementImpl) {
            return false
        }
        if (element is UniElementImpl && element.isVirtualNode()) {
            return false;
        }
        return true
    }

    /**
     * Returns a patch only when both are text elements with non-null extras whose toString forms
     * differ; for example "a" to "b" yields a patch, while null to "b" or "a" to null yields none.
     */
    private fun createExtraPatch(
        oldElement: IUniNativeElement?,
        newElement: IUniNativeElement): ExtraPatch? {
        if (isDiffable(newElement).not()) {
            return null
        }
        if (oldElement is UniTextElement
            && newElement is UniTextElement
        ) {
            if (oldElement.getTextExtra() != null) {
                if (newElement.getTextExtra() != null &&
                    TextUtils.equals(
                        oldElement.getTextExtra().toString(),
                        newElement.getTextExtra().toString()
                    ).not()
                ) {
                    return ExtraPatch(newElement.nodeId, newElement.getTextExtra())
                }
            }
        }
        return null
    }

    /**
     * With a component, layout is compared on the component fields; without one, on the element's
     * own geometry; a null old element always produces a patch.
     */
    private fun createLayoutPatch(
        oldElement: IUniNativeElement?,
        newElement: IUniNativeElement
    ): LayoutPatch? {
        if (isDiffable(newElement).not()) {
            return null
        }
        val oldCompo = oldElement?.component
        val newCompo = newElement.component
        if (newCompo != null) {
            if (oldCompo == null ||
                oldCompo.layoutX != newCompo.layoutX || oldCompo.layoutY != newCompo.layoutY ||
                oldCompo.layoutWidth != newCompo.layoutWidth || oldCompo.layoutHeight != newCompo.layoutHeight
            ) {
                // The comparison reads the component's layout fields, but the patch values come
                // from its componentData.
                return LayoutPatch(
                    newCompo.componentData.layoutX,
                    newCompo.componentData.layoutY,
                    newCompo.componentData.layoutHeight,
                    newCompo.componentData.layoutWidth,
                    newElement.nodeId
                )
            }
        } else {
            if (oldElement == null ||
                oldElement.x != newElement.x || oldElement.y != newElement.y ||
                oldElement.width != newElement.width || oldElement.height != newElement.height) {
                return LayoutPatch(newElement.x, newElement.y,newElement.height,newElement.width,newElement.nodeId)
            }
        }
        return null
    }

    private fun collectPatches(oldRootElement: IUniNativeElement,
                               newRootElement: IUniNativeElement,
                               patchTypes: ArrayList<TypedPatch>
    ) {
        // 首先判断根节点是否需要替换
        if (TextUtils.equals(oldRootElement.typeName, newRootElement.typeName) && newRootElement.isRecycler) {
            // A matching recycled root is replaced first, then its layout and extra are refreshed
            // against the old root.
            patchTypes.add(
                TypedPatch(
                    4,
                    ReplacePatch(oldRootElement.nodeId, newRootElement.nodeId)
                )
            )
            createLayoutPatch(oldRootElement, newRootElement)?.let {
                patchTypes.add(TypedPatch(2, it))
            }
            createExtraPatch(oldRootElement, newRootElement)?.let {
                patchTypes.add(TypedPatch(3, it))
            }
        }

        // Only indices of the old child list are visited here; surplus new children are picked up
        // by collectCreatePatches.
        for (idx in 0 until oldRootElement.childCount) {
            var oldChildElement = oldRootElement.getChildNodeAt(idx)
            var newChildElement: IUniNativeElement? = null
            if (idx < newRootElement.childCount) {
                newChildElement = newRootElement.getChildNodeAt(idx)
            }
            // 1、非复用的旧子节点需要移除
            if (oldChildElement != null) {
                // Any old child that is not a recycler is queued for removal from its parent, even
                // when it is about to be recursed into.
                if (!oldChildElement.isRecycler) {
                    patchTypes.add(
                        TypedPatch(12,
                            RemovePatch(oldRootElement.nodeId, oldChildElement.nodeId)));

                }
            }

            // 2、节点一样 递归对比
            if (newChildElement != null &&
                TextUtils.equals(oldChildElement!!.typeName, newChildElement.typeName)
            ) {
                // Same-typed children at the same index are diffed recursively, so the parent's
                // patches precede those of its descendants in the list.
                collectPatches(
                    oldChildElement,
                    newChildElement,
                    patchTypes
                )
            } else {
                // 3、节点不一样 创建新节点并删除旧节点
                if (newChildElement != null) {
                    // A different type at this index gets a full create, an extra for text nodes
                    // and an explicit layout, followed by a delete of the old child.
                    patchTypes.add(
                        TypedPatch(5, CreatePatch(newChildElement))
                    )
                    if (TextUtils.equals(newChildElement.typeName, "text")) {
                        val extraPatch = ExtraPatch(
                            newChildElement.nodeId,
                            (newChildElement as UniTextElement).getTextExtra()
                        )
                        patchTypes.add(TypedPatch(3, extraPatch))
                    }
                    patchTypes.add(
                        TypedPatch(
                            2,
                            LayoutPatch(
                                newChildElement.x,
                                newChildElement.y,
                                newChildElement.height,
                                newChildElement.width,
                                newChildElement.nodeId
                            )
                        )
                    )
                }
                // Reached when the new child is missing or differently typed, so the old child is
                // always deleted on this path.
                patchTypes.add(TypedPatch(0,DeletePatch(oldChildElement!!.nodeId)))
            }

        }
    }

    /**
     * Walks old and new trees in parallel and creates new children whose index is past the old
     * child count, e.g. old has 2 children and new has 4, so indices 2 and 3 get create patches.
     */
    private fun collectCreatePatches(
        oldRootElement: IUniNativeElement?,
        newRootElement: IUniNativeElement?,
        patchTypes: ArrayList<TypedPatch>) {
        // Stops at null nodes and at nodes that are not diffable, so nothing beneath them is
        // created.
        if (oldRootElement == null || newRootElement == null || isDiffable(newRootElement).not()) {
            return
        }
        for (idx in 0 until newRootElement.childCount) {
            if (idx >= oldRootElement.childCount) {
                val newChildElement: IUniNativeElement? = newRootElement.getChildNodeAt(idx)
                if (newChildElement != null) {
                    patchTypes.add(TypedPatch(5,CreatePatch(newChildElement)))
                    if (TextUtils.equals(newChildElement.typeName, "text")) {
                        patchTypes.add(
                            TypedPatch(3,
                                ExtraPatch(newChildElement.nodeId, (newChildElement as UniTextElement).getTextExtra())
                            )
                        )
                    }
                    patchTypes.add(
                        TypedPatch(
                            2,
                            LayoutPatch(
                                newChildElement.x,
                                newChildElement.y,
                                newChildElement.height,
                                newChildElement.width,
                                newChildElement.nodeId
                            )
                        )
                    )
                }
            } else {
                // Recursion here pairs children by index regardless of typeName.
                collectCreatePatches(
                    oldRootElement.getChildNodeAt(idx),
                    newRootElement.getChildNodeAt(idx),
                    patchTypes
                )
            }

        }
    }

    /**
     * Returns a fresh list; collectPatches runs before collectCreatePatches, so create patches for
     * surplus new children come last.
     */
    fun diff(from: IUniNativeElement,
             toNode: IUniNativeElement): ArrayList<TypedPatch> {
        val patchTypes = ArrayList<TypedPatch>()
        // Compares the id strings by reference; when they are the same object no patches are
        // produced.
        if (from.nodeId === toNode.nodeId) {
            return patchTypes
        }
        // Any throwable is only logged, and the list holds whatever patches were added before the
        // failure.
        try {
            collectPatches(from, toNode, patchTypes);
            collectCreatePatches(from, toNode, patchTypes);
        } catch (e: Throwable) {
            LogUtils.d("ListItemDiffUtils", "diff: ${e.message}" )
        }
        return patchTypes
    }

    /**
     * Reads only codes 3 and 2 and leaves every patch in the list; other codes are ignored.
     */
    fun applyUpdatePatches(proxy: PageProxy,
                           patches: List<TypedPatch>) {
        for (patch in patches) {
            when (patch.type) {
                3 -> {
                    val extraPatch = patch.mPatch as ExtraPatch
                    if (extraPatch.extra != null) {
                        proxy.updateExtra(extraPatch.mID, extraPatch.extra)
                    }
                }
                2 -> {
                    val layoutPatch = patch.mPatch as LayoutPatch
                    // Reorders the stored height and width into the proxy's x, y, width, height
                    // order.
                    proxy.updateLayout(layoutPatch.mId,
                                               layoutPatch.x,
                                               layoutPatch.y,
                                               layoutPatch.width,
                                               layoutPatch.height)
                }
            }
        }
    }

    /**
     * Applies and removes every code-4 patch, then builds host views for newNode under parentId.
     */
    fun applyReplacePatches(proxy: PageProxy, parentId: String, newNode: UniElementImpl, patchTypes: MutableList<TypedPatch>) {
        // 替换补丁优先执行，之后再递归创建宿主视图
        var i = patchTypes.size -1
        // Walking from the end keeps indices not yet visited stable when a patch is removed.
        while (i >= 0) {
            val patch = patchTypes[i]
            if (patch.type == 4) {
                val replacePatch = patch.mPatch as ReplacePatch
                proxy.replaceComponentView(replacePatch.oldId,replacePatch.newId)
                patchTypes.remove(patch)
            }
            i--
        }
        // Runs after all replacements, so the recursive host view creation sees the replaced
        // component views.
        proxy.createHostViewRecursive(parentId,newNode.id, true)
    }

    /**
     * Applies and removes code-0 patches, then code-12 patches, so deletes always run before
     * removals.
     */
    fun applyDeletePatches(proxy: PageProxy, patchTypes: MutableList<TypedPatch>) {
        var i = patchTypes.size -1
        while (i >= 0) {
            val patch = patchTypes[i]
            if (patch.type == 0) {
                val deletePatch = patch.mPatch as DeletePatch
                proxy.deleteChildHostView(deletePatch.mId)
                patchTypes.remove(patch)
            }
            i--
        }
        applyRemovePatches(proxy, patchTypes)
    }

    /**
     * Same backward walk as the other apply methods; each handled patch is removed from the shared
     * list.
     */
    private fun applyRemovePatches(pageProxy: PageProxy, allPatches: MutableList<TypedPatch>) {
        var i = allPatches.size -1
        while (i >= 0) {
            val patch = allPatches[i]
            if (patch.type == 12) {
                val removePatch = patch.mPatch as RemovePatch
                pageProxy.removeChildView(removePatch.parentId,removePatch.childId)
                allPatches.remove(patch)
            }
            i--
        }
    }
}
