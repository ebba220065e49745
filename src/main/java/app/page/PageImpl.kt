/*
 * Represents one native page. It keeps the page's merged style map, its document and its event
 * helper, and builds the page chrome (navigation bar, background colours, window flags and layout
 * constraints) once an activity and then a container view are attached. Style enters through the
 * constructor and updateStyle, is merged into styleMap, and is applied to views on the UI thread
 * by applyStyle. A page can host child pages. Theme changes, activity states, touch events and
 * multi-window updates are forwarded to those children, and destroy unlinks a child from its
 * parent. close, show and hide are handed to the app's page manager, and viewToTempFilePath saves
 * a screenshot of the container, of one element or of the whole content to a PNG file.
 */
package app.page

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathFail
import io.dcloud.uniapp.appframe.ViewToTempFilePathOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathSuccess
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.appframe.ui.NavigationBarView
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.dom.UniNativeDocumentImpl
import io.dcloud.uniapp.dom.node.CommentNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.INavigationBar
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniTabsElement
import io.dcloud.uniapp.runtime.UniTabsElementImpl
import io.dcloud.uniapp.util.APKConfig
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.TypeFaceUtil
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils
import io.dcloud.uniapp.util.WindowInsetsManager
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UniCallbackWrapper
import java.io.File
import kotlin.math.roundToInt
import l.PageEventHelper
import y.StatusBarUtil

open class PageImpl : IUniNativePage {

    /**
     * Only the three window keys are read from the initial style here. Every other key waits in
     * styleMap until the chrome is built. The document is created last, after these fields are
     * set, and it receives this page.
     */
    constructor(app: IUniNativeApp, pageUrl: String, pageId: String, style: io.dcloud.uts.Map, initialDataJSON: io.dcloud.uts.Map? = null) {
        this.app = app
        this.pageUrl = pageUrl
        this.pageId = pageId
        this.initialData = initialDataJSON
        this.appId = app.appid
        // Plain String.hashCode, so the same pageId always gives the same id, and the id can be
        // negative.
        this.viewId = ("page_" + this.pageId).hashCode()
        this.pageEventHelper = PageEventHelper(this.pageId, app.appConfig.singleThread)
        styleMap.putAll(style)
        if (styleMap.containsKey("pageOrientation")) {
            // If the value can't be read as a string, the current default "portrait" is kept.
            // Unlike applyStyle, nothing is pushed to an activity here.
            setPageOrientation(UniUtil.getString(styleMap["pageOrientation"]) ?: pageOrientation)
        }
        if (styleMap.containsKey("hideStatusBar")) {
            // The current value is passed as the fallback argument to getBoolean.
            hideStatusBar = UniUtil.getBoolean(styleMap["hideStatusBar"], hideStatusBar)
        }
        if (styleMap.containsKey("hideBottomNavigationIndicator")) {
            hideBottomNavigationIndicator = UniUtil.getBoolean(styleMap["hideBottomNavigationIndicator"], hideBottomNavigationIndicator)
        }
        this.document = UniNativeDocumentImpl(this)
        if (APKConfig.AUTO_TEST) {
            LogUtils.e("UniPage", "createPage pageUrl: $pageUrl")
        }
    }

    /**
     * Id of the page's content view inside pageFrame. applyConstraints pins the view with this id
     * between the navigation bar (or the frame top) and the frame bottom.
     */
    private val viewId: Int
    /**
     * The accumulated page style: the constructor map plus every map passed to updateStyle, with
     * later keys overwriting earlier ones. The chrome builders and getPageStyle read from it.
     */
    private val styleMap = mutableMapOf<String, Any?>()
    private val app: IUniNativeApp;
    private val pageUrl: String;
    private val pageId: String;
    private val appId: String
    private val initialData: io.dcloud.uts.Map?
    private val childPages by lazy { mutableListOf<IUniNativePage>() };
    /**
     * Always "default", so the type check in applyBackgroundColor's navigation-bar callback always
     * passes.
     */
    private val type: String = "default"
    private val pageEventHelper: PageEventHelper
    private var destroyed = false;
    private var child = false;
    /**
     * Set and cleared only by the parent's addChildPage and removeChildPage. releaseResources uses
     * it to unlink this page from its parent.
     */
    private var parentPage: PageImpl? = null;
    private var pageOrientation: String = "portrait"
    private var pageActivity: UniPageActivity? = null
    /**
     * When this page is a parent, releaseResources in each child removes that child from this tabs
     * element if it is a UniTabsElementImpl.
     */
    private var tabsNode: UniTabsElement? = null
    /**
     * Font faces filled by loadFontFace, keyed by string. The map is created on the first getFonts
     * call.
     */
    private val fonts: Lazy<MutableMap<String,UniFontFaceObject>> = lazy {
        mutableMapOf()
    }
    /**
     * Set by attachContainer. The content colour is painted on it, and it is the view captured by
     * takeScreenshot.
     */
    private var containerView: View? = null

    private var hideStatusBar: Boolean = false
    private var hideBottomNavigationIndicator: Boolean = false
    /**
     * Parsed colour of backgroundColorContent. It is painted on the container, used for the system
     * navigation bar, and read by whole-content screenshots.
     */
    private var contentColor = Color.WHITE
    private var pageTheme = ""
    private var navigationBar: NavigationBarView? = null

    /**
     * Only setupNavigationBar assigns this, to "custom", and nothing sets it back. getPageStyle
     * reports fixed navigation values while it is "custom".
     */
    private var navigationStyle: String = "default"
    /**
     * Both colour strings are reported by getPageStyle. applyBackgroundColor normalises them to
     * "#ffffff" whenever the parsed colour is white.
     */
    private var backgroundColorContent: String = "#ffffff"
    private var backgroundColor: String = "#ffffff"
    /**
     * Non-null only when the container is a PageFrameView. The navigation bar is added to it, and
     * constraints are cloned from it and applied to it.
     */
    private var pageFrame: PageFrameView? = null
    private var animDuration: Long = 0
    private var animationOption: io.dcloud.uts.Map? = null
    private val document: IUniNativeDocument

    /**
     * Does nothing until an activity is attached. styleObj is only the delta: the background and a
     * newly created navigation bar read the merged styleMap, while an existing bar gets only the
     * delta. Constraints are applied last so they see a navigation bar created in this same pass.
     */
    private fun applyStyle(styleObj: io.dcloud.uts.Map) {
        pageActivity?.let { activity ->

            // 背景色
            applyBackgroundColor(activity)

            // 导航栏
            navigationBar?.setStyle(styleObj, true) ?: setupNavigationBar(activity)

            document.updatePageStyle(styleObj)

            // 方向
            if (styleObj.containsKey("pageOrientation")) {
                // Unlike the constructor, this also pushes the orientation to the activity.
                pageOrientation = UniUtil.getString(styleObj["pageOrientation"]) ?: pageOrientation
                activity.setPageActivityOrientation(pageOrientation)
            }

            // 窗口（状态栏、底部指示器）
            applyWindowStyle(styleObj)

            // 约束
            applyConstraints()

        }
    }


    /**
     * Only keys that are present change anything. Each flag is stored first and then pushed to the
     * activity at once. The method is open, so subclasses may change how window flags are applied.
     */
    open fun applyWindowStyle(style: io.dcloud.uts.Map) {
        pageActivity?.let { activity ->
            if (style.containsKey("hideStatusBar")) {
                hideStatusBar = UniUtil.getBoolean(style["hideStatusBar"], hideStatusBar)
                activity.hideStatusBar(hideStatusBar)
            }
            if (style.containsKey("hideBottomNavigationIndicator")) {
                hideBottomNavigationIndicator =
                    UniUtil.getBoolean(style["hideBottomNavigationIndicator"], hideBottomNavigationIndicator)
                activity.hideBottomNavigationIndicator(hideBottomNavigationIndicator)
            }
        }
    }

    /**
     * The background colour is read from styleMap, and the refresh background is updated only when
     * that key exists. Any value whose parsed colour equals white is reported as "#ffffff"; other
     * values are stored as given.
     */
    private fun applyBackgroundColor(context: Context) {
        val bgColor = UniUtil.getString(styleMap["backgroundColor"])
        if (bgColor != null) {
            val colorInt = ResourceUtils.getColor(bgColor, Color.WHITE)
            backgroundColor = if (colorInt == Color.WHITE) "#ffffff" else bgColor
            (document as UniNativeDocumentImpl).setRefreshBackgroundColor(colorInt)
        } else {
            backgroundColor = "#ffffff"
        }
        val bgContentColor = UniUtil.getString(styleMap["backgroundColorContent"])
        contentColor = ResourceUtils.getColor(bgContentColor, Color.WHITE)
        // A missing key and a white result both give "#ffffff". The container is painted with the
        // parsed colour in either case.
        backgroundColorContent = if (contentColor == Color.WHITE || bgContentColor == null) "#ffffff" else bgContentColor
        containerView?.setBackgroundColor(contentColor)
        if (context is Activity) {
            // The system navigation-bar colour is set only for top-level pages other than the
            // "tabBar" page. It is set asynchronously, once the gesture-indicator check reports
            // that the indicator is not hidden.
            if (!isChild() && pageUrl != "tabBar") {
                WindowInsetsManager.isGestureNavigationIndicator(containerView) { hide ->
                    // 页面显示后判断不为hide则说明容器未透明则设置底部颜色
                    if (!hide && type == "default") {
                        UniUtil.setNavigationBarColor(context.window, contentColor)
                    }
                }
            }
        }
    }

    override fun close(styleObj: io.dcloud.uts.Map?, complete: (() -> Unit)?) {
        app.pageManager.closePage(this, styleObj, complete)
    }

    override fun show(styleObj: io.dcloud.uts.Map?, complete: (() -> Unit)?) {
        app.pageManager.showPage(this, styleObj, complete)
    }

    override fun startRender(complete: (() -> Unit)?) {
        this.getDocument().startRender(complete)
    }

    /**
     * Pages that are not PageImpl are ignored. A page added twice appears twice in childPages, so
     * forwarded events would reach its document twice.
     */
    fun addChildPage(childPage: IUniNativePage) {
        if (childPage is PageImpl) {
            childPage.parentPage = this
            childPage.setChild(true)
            childPages.add(childPage)
        }
    }

    override fun setChild(child: Boolean) {
        this.child = child
    }

    final override fun getPageUrl(): String {
        return this.pageUrl
    }

    override fun getTabsNode(): UniTabsElement? {
        return this.tabsNode;
    }

    override fun isChild(): Boolean {
        return this.child;
    }

    override fun isDestroy(): Boolean {
        return this.destroyed
    }

    override fun getPageActivity(): UniPageActivity? {
        return this.pageActivity
    }

    override fun getPageEventHelper(): PageEventHelper {
        return this.pageEventHelper;
    }

    /**
     * The app's OS theme is set on every call. Children are updated only when the theme actually
     * changes, so repeating the same theme does not cascade.
     */
    override fun setPageTheme(theme: String) {
        app.setOsTheme(theme)
        if (pageTheme != theme) {
            this.pageTheme = theme;
            childPages.forEach { page ->
                page.setPageTheme(theme)
            }
        }
    }

    override fun getPageTheme(): String {
        return pageTheme;
    }

    override fun getPageId(): String {
        return pageId;
    }

    override fun setTabsNode(value: UniTabsElement?) {
        tabsNode = value;
    }

    /**
     * Passing null only clears the field. A non-null activity also makes the document build its
     * page view. This must run before attachContainer, which dereferences the activity with !!.
     */
    override fun setPageActivity(activity: UniPageActivity?) {
        pageActivity = activity;
        activity?.let {
            (document as UniNativeDocumentImpl).initPageView(activity)
        }
    }

    /**
     * The navigation bar must exist before applyConstraints so the content view can be pinned
     * below it. applyBackgroundColor paints containerView, which attachContainer has already set.
     */
    private fun initPageChrome(context: Context) {
        setupNavigationBar(context)
        applyBackgroundColor(context)
        applyConstraints()
    }


    fun removeChildPage(childPage: IUniNativePage) {
        if (childPage is PageImpl) {
            childPage.parentPage = null
            childPage.setChild(false)
            childPages.remove(childPage)
        }
    }


    override fun getType(): String? {
        return this.type;
    }

    /**
     * With the "custom" style no bar is created: only the status-bar text style is applied
     * (default "black"), and navigationBar stays null so the content is pinned to the frame top.
     * Otherwise a new bar is built from the merged styleMap. applyStyle calls this when
     * navigationBar is null.
     */
    private fun setupNavigationBar(context: Context) {
        if (styleMap["navigationStyle"] == "custom") {
            navigationStyle = "custom"
            val style = styleMap["navigationBarTextStyle"] as? String ?: "black"
            NavigationBarView.setStatusBarStyle(context,containerView, style)
            return
        }

        val navigationBarId = "navigationBar_" + getPageId()
        navigationBar = NavigationBarView(context, navigationBarId, appId, getPageId())
        navigationBar!!.setStyle(styleMap)
        // 多窗口模式或隐藏状态栏时不计入状态栏高度
        val navHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (context as Activity).isInMultiWindowMode()) {
            UniUtil.value2px(44).roundToInt()
        } else if (!hideStatusBar || context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && WindowInsetsManager.hasDisplayCutout) {
            UniUtil.value2px(44).roundToInt() + StatusBarUtil.getStatusBarHeight(context)
        } else {
            UniUtil.value2px(44).roundToInt()
        }
        // When the container is not a PageFrameView, pageFrame is null and the bar is created but
        // never added to any view.
        pageFrame?.addView(
            navigationBar,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                navHeight
            )
        );

    }

    /**
     * The activity must already be set. onContainerCreated is dispatched before the chrome is
     * built, so its listeners run before the navigation bar exists.
     */
    fun attachContainer(view: View) {
        this.containerView = view;
        this.pageFrame = view as? PageFrameView
        val eventData = EventDataHelper.getPageEventData("onContainerCreated")
        this.getPageEventHelper()
            .dispatchPageEvent(eventData.type, eventData);
        this.initPageChrome(getPageActivity()!!)
    }


    /**
     * Clones the frame's current constraints and then pins the view with viewId: its top goes to
     * the bottom of the navigation bar when one exists, otherwise to the frame top, and its bottom
     * goes to the frame bottom. This requires a non-null pageFrame. relayout and applyStyle call
     * it again to re-pin the view.
     */
    private fun applyConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(pageFrame)
        // 连接顶部到导航栏
        if(navigationBar!=null){
            constraintSet.connect(viewId, ConstraintSet.TOP,
                navigationBar!!.id, ConstraintSet.BOTTOM)
        }else{
            constraintSet.connect(viewId, ConstraintSet.TOP, pageFrame!!.id, ConstraintSet.TOP)
        }
        // 连接底部到页面框架
        constraintSet.connect(viewId, ConstraintSet.BOTTOM, pageFrame!!.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(pageFrame)
    }

    override fun getContainerView(): View? {
        return this.containerView;
    }

    /**
     * The listener methods below all forward to pageEventHelper and return its wrapper. That
     * wrapper is what removeEventListener takes back.
     */
    override fun addEventListener(name: String, callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addEventListener(name, callback)
    }

    override fun removeEventListener(name: String, callback: UniCallbackWrapper) {
        this.getPageEventHelper().removeEventListener(name, callback)
    }

    override fun addNavigationBarButtonTapListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addNavigationBarButtonTapListener(callback)
    }

    override fun addNavigationBarSearchInputChangedListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addNavigationBarSearchInputChangedListener(callback)
    }

    override fun addNavigationBarSearchInputClickedListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addNavigationBarSearchInputClickedListener(callback)
    }

    override fun addNavigationBarSearchInputConfirmedListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addNavigationBarSearchInputConfirmedListener(callback)
    }

    override fun addPageEventListener(name: String, callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addPageEventListener(name, callback)
    }

    override fun addPageScrollEventListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addPageScrollEventListener(callback)
    }

    override fun addResizeEventListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addResizeEventListener(callback)
    }

    override fun addWebViewServiceMessageEventListener(callback: (Any?) -> Unit): UniCallbackWrapper {
        return this.getPageEventHelper().addWebViewServiceMessageEventListener(callback)
    }


    /**
     * Cleanup touches views, so it runs on the UI thread. Off that thread it is queued, and
     * destroy returns before it runs; isDestroy stays false until the queued task finishes.
     */
    override fun destroy() {
        if (UniSDKEngine.queueManager.isOnUIThread) {
            this.releaseResources()
        } else {
            UniSDKEngine.queueManager.runOnUIQueue {
                this.releaseResources()
            }
        }
    }

    /**
     * A child page first removes itself from its parent's tabs element and child list. Then the
     * document and the event helper are destroyed, the page is marked destroyed, the activity
     * reference is dropped, and this page's timing record is cleared.
     */
    private fun releaseResources() {
        if (this.isChild()) {
            this.parentPage?.getTabsNode()?.let { uniTabsElement ->
                if (uniTabsElement is UniTabsElementImpl) {
                    uniTabsElement.removeItemPage(this)
                }
            }
            this.parentPage?.removeChildPage(this)
        }
        this.getDocument().destroy()
        // Only the list is cleared. The child pages themselves are not destroyed here.
        this.childPages.clear()
        this.getPageEventHelper().destroy()
        this.setDestroy(true)
        this.setPageActivity(null)
        AppTimeTrace.getAppTimeInfo(appId).clearPageTimeInfo(pageId)
    }

    /**
     * Children's documents receive the state first, then this page's own document. Documents of
     * other types are skipped. Only direct children are reached, because their documents are
     * called rather than their own dispatch methods.
     */
    override fun dispatchActivityState(state: Int, vararg args: Any?) {
        this.childPages.forEach { page ->
            when (val pageDocument = page.getDocument()) {
                is UniNativeDocumentImpl -> {
                    pageDocument.dispatchActivityState(
                        state,
                        *args
                    )
                }
            }

        }
        when (val document = this.document) {
            is UniNativeDocumentImpl -> {
                document.dispatchActivityState(state, *args)
            }
        }
    }

    override fun dispatchPageEvent(eventName: String, eventData: UniPageEvent) {
        this.getPageEventHelper().dispatchPageEvent(eventName, eventData)
    }

    /**
     * Same order as dispatchActivityState: children's documents first, then this page's document.
     */
    override fun dispatchTouchEvent(pageActivity: Any, event: MotionEvent?) {
        this.childPages.forEach { page ->
            when (val pageDocument = page.getDocument()) {
                is UniNativeDocumentImpl -> {
                    pageDocument.dispatchTouchEvent(pageActivity, event)
                }
            }

        }
        when (val document = this.getDocument()) {
            is UniNativeDocumentImpl -> {
                document.dispatchTouchEvent(pageActivity, event);
            }
        }
    }

    fun relayout() {
        // 强制重新应用约束
        applyConstraints()
    }



    /**
     * The notify helpers are only called from tasks queued on the DOM queue, so the caller's
     * callbacks run there and not on the UI thread.
     */
    companion object {
        private fun setPullDownEnabledOnUi(page: PageImpl, enabled: Boolean) {
            (page.document as UniNativeDocumentImpl).setEnablePullDownRefresh(enabled)
        }

        fun applyStyleOnUi(page: PageImpl, style: io.dcloud.uts.Map) {
            page.applyStyle(style)
        }

        /**
         * Runs on the UI thread. It captures the container shifted by the offsets, writes the PNG,
         * and then queues the result report on the DOM queue.
         */
        private fun takeScreenshot(
            page: PageImpl,
            offsetX: Int,
            offsetY: Int,
            tmpPath: String,
            options: ViewToTempFilePathOptions
        ) {
            page.getContainerView()?.let { view ->
                val bitmap = ViewUtils.takeScreenshot(view, offsetX, offsetY)
                if (bitmap != null) {
                    UniUtil.saveBitmapToFile(bitmap, tmpPath, true)
                    UniSDKEngine.queueManager.runOnDomQueue {
                        notifyScreenshotSuccess(tmpPath, options)
                    }
                } else {
                    UniSDKEngine.queueManager.runOnDomQueue {
                        notifyScreenshotFailed(options)
                    }
                }
            }
        }

        /**
         * The specific callback runs first, then complete, both with the same result object. The
         * same order holds for the two fail helpers below.
         */
        private fun notifyScreenshotSuccess(tmpPath: String, options: ViewToTempFilePathOptions) {
            val success = ViewToTempFilePathSuccess(tmpPath)
            options.success?.invoke(success)
            options.complete?.invoke(success)
        }

        private fun notifyScreenshotFailed(options: ViewToTempFilePathOptions) {
            val fail = ViewToTempFilePathFail("Screenshot failed")
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }

        private fun notifyScreenshotExists(options: ViewToTempFilePathOptions) {
            val fail = ViewToTempFilePathFail("Screenshot already exist")
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }
    }

    /**
     * Returns the live map. Writes to it change what later chrome passes and getPageStyle read.
     */
    fun getStyleMap(): MutableMap<String, Any?> {
        return this.styleMap
    }

    override fun getAndroidActivity(): Activity? {
        return this.getPageActivity()
    }

    override fun getAndroidView(): View? {
        return this.getContainerView()
    }

    override fun getAnimationOption(): io.dcloud.uts.Map? {
        return animationOption;
    }

    override fun setAnimationOption(optionObj: io.dcloud.uts.Map?) {
        this.animationOption = optionObj;
    }

    /**
     * This getter and the timing getters below read this page's record in the app's time trace,
     * keyed by appId and pageId.
     */
    override fun getFirstPageRenderDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .firstPageRenderTime
    }

    override fun getFirstPageLayoutDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .firstPageBatchTime
    }
    override fun getFirstLayoutStartTime(): Long? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .firstLayoutStartTime
    }

    override fun getFirstRenderStartTime(): Long? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .firstRenderStartTime
    }
    override fun getPageLayoutCount(): Int? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId).pageBatchCount
    }

    override fun getPageLayoutDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .pageBatchTime
    }

    override fun getPageRenderCount(): Int? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .pageRenderCount
    }

    override fun getPageRenderDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .pageRenderTime
    }

    /**
     * Builds a fresh snapshot from the current fields. With custom navigation, fixed navigation
     * values are reported. Otherwise they come from the bar, and they are left out when no bar
     * exists yet. onReachBottomDistance is always 50.
     */
    override fun getPageStyle(): UTSJSONObject {
        val style = UTSJSONObject()
        val enablePullDownRefresh = UniUtil.getBoolean(styleMap["enablePullDownRefresh"], false);
        style.set("enablePullDownRefresh", enablePullDownRefresh)
        style.set("navigationStyle", navigationStyle)
        if (navigationStyle == "custom") {
            style.set("navigationBarBackgroundColor", "#F8F8F8")
            style.set("navigationBarTextStyle", "black")
            style.set("navigationBarTitleText", "")
        } else {
            navigationBar?.let { nab ->
                style.set("navigationBarBackgroundColor", nab.navigationBarBackgroundColor)
                style.set("navigationBarTextStyle", nab.navigationBarTextStyle)
                style.set("navigationBarTitleText", nab.navigationBarTitleText)
            }
        }
        style.set("backgroundColorContent", backgroundColorContent)
        style.set("backgroundColor", backgroundColor)
        style.set("backgroundTextStyle", styleMap["backgroundTextStyle"]as? String ?: "dark")
        style.set("pageOrientation", pageOrientation)
        style.set("hideStatusBar", hideStatusBar)
        style.set("onReachBottomDistance", 50)
        style.set("hideBottomNavigationIndicator", hideBottomNavigationIndicator)
        return style
    }

    override fun getDomJson(): String {
        return (this.document as UniNativeDocumentImpl).domJson
    }

    /**
     * In DEBUG builds both element metrics return 0.
     */
    override fun getCreatedElementCount(): Number {
        if (APKConfig.DEBUG) {
            return 0
        }
        return (this.document as UniNativeDocumentImpl).pageNode.nodeCount
    }

    override fun getCreatedElementDuration(): Number {
        if (APKConfig.DEBUG) {
            return 0
        }
        // The page's startRenderTime minus the document's first node creation time. For example,
        // 1500 - 1200 gives 300.
        return AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId)
            .startRenderTime - (this.document as UniNativeDocumentImpl).pageNode.firstCreateNodeTime
    }

    override fun getDocument(): IUniNativeDocument {
        return this.document
    }


    /**
     * Both refresh calls are always queued on the UI thread, even when the caller is already on
     * it.
     */
    override fun startPullDownRefresh() {
        UniSDKEngine.queueManager.runOnUIQueue {
            (this.document as UniNativeDocumentImpl).startPullDownRefresh()
        }
    }

    override fun stopPullDownRefresh() {
        UniSDKEngine.queueManager.runOnUIQueue {
            (this.document as UniNativeDocumentImpl).stopPullDownRefresh()
        }
    }

    override fun onRenderAfter() {
        (this.document as UniNativeDocumentImpl).onRenderAfter()
    }

    /**
     * Converted to a map and handled exactly like updateStyle.
     */
    override fun setPageStyle(style: UTSJSONObject) {
        updateStyle(style.toMap())

    }

    override fun getAnimDuration(): Long {
        return this.animDuration
    }

    override fun getFonts() : MutableMap<String,UniFontFaceObject> {
        return this.fonts.value;
    }

    override fun loadFontFace(options: NativeLoadFontFaceOptions) {
        TypeFaceUtil.loadFontFaceImpl(options,getFonts())
    }

    override fun setAnimDuration(duration: Long) {
        this.animDuration = duration
    }

    override fun setDestroy(destroy: Boolean) {
        this.destroyed = destroy
    }

    override fun getPageOrientation(): String {
        return this.pageOrientation
    }

    override fun setPageOrientation(pageOrientation: String) {
        this.pageOrientation = pageOrientation
    }

    override fun getHideStatusBar(): Boolean {
        return this.hideStatusBar;
    }

    override fun setHideStatusBar(hideStatusBar: Boolean) {
        this.hideStatusBar = hideStatusBar
    }

    override fun getHideBottomNavigationIndicator(): Boolean {
        return this.hideBottomNavigationIndicator
    }

    override fun setHideBottomNavigationIndicator(hideBottomNavigationIndicator: Boolean) {
        this.hideBottomNavigationIndicator = hideBottomNavigationIndicator
    }

    override fun setEnablePullDownRefresh(enable: Boolean) {
        UniSDKEngine.queueManager.runOnUIQueue {
            setPullDownEnabledOnUi(this, enable)
        }
    }

    /**
     * The delta is merged into styleMap at once on the calling thread. Only the delta is then
     * applied, directly when already on the UI thread and otherwise queued. Before an activity is
     * attached the merge still happens, so those values are used when the chrome is built.
     */
    override fun updateStyle(style: io.dcloud.uts.Map) {
        this.styleMap.putAll(style);
        if (UniSDKEngine.queueManager.isOnUIThread) {
            applyStyle(style)
        } else {
            UniSDKEngine.queueManager.runOnUIQueue {
                applyStyleOnUi(this, style)
            }
        }
    }

    override fun getNavigationBar(): INavigationBar? {
        return this.navigationBar
    }


    override fun close(styleObj: io.dcloud.uts.Map?) {
        this.close(styleObj, null)
    }

    /**
     * Both overloads ignore their arguments and return the single document created in the
     * constructor.
     */
    override fun createDocument(
        name: String,
        styleObj: io.dcloud.uts.Map
    ): IUniNativeDocument {
        return this.getDocument()
    }

    override fun createDocument(documentData: INodeData): IUniNativeDocument {
        return this.getDocument()
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        this.getPageEventHelper().removeEventListener(callbackWrapper)
    }

    override fun show(styleObj: io.dcloud.uts.Map?) {
        this.show(styleObj, null)
    }

    override fun hide(styleObj: io.dcloud.uts.Map?) {
        app.pageManager.hidePage(this, styleObj)
    }

    override fun startRender() {
         this.startRender(null)
    }

    fun getContentColor(): Int {
        return this.contentColor
    }

    fun getAppId(): String {
        return this.appId
    }

    fun getViewId(): Int {
        return this.viewId
    }

    fun getInitialDataJSON(): io.dcloud.uts.Map? {
        return this.initialData
    }

    fun getApp(): IUniNativeApp {
        return this.app
    }

    /**
     * When there are children, only their bars are updated and this page's own bar is skipped.
     * Without children, only this page's bar is updated.
     */
    override fun updateMultiWindowMode(isInPictureInPictureMode: Boolean) {
        if (this.childPages.isNotEmpty()) {
            this.childPages.forEach { page ->
                page.getNavigationBar()?.let { nb -> nb.updateMultiWindowMode(isInPictureInPictureMode) }
            }
        } else {
            this.getNavigationBar()?.let { nb -> nb.updateMultiWindowMode(isInPictureInPictureMode) }
        }
    }

    /**
     * Resolves the target path and fails when that file exists and overwrite is off. It then
     * converts the offsets to px and captures one of three sources: the element with the given id,
     * the whole container (queued on the UI thread), or, for wholeContent, the first content
     * element or the body.
     */
    override fun viewToTempFilePath(options: ViewToTempFilePathOptions) {
        val id:String? = options.id;
        var path = options.path;
        val app = this.getApp();
        // An empty path gives a timestamped file. A leading '/' is dropped. A trailing '/' is
        // treated as a folder: path "shots/" becomes ".../uni-snapshot/shots/<millis>.png", while
        // "a" becomes ".../uni-snapshot/a.png"; "/" alone gives ".../uni-snapshot/<millis>.png".
        val tmpPath = if (path.isNullOrEmpty()) "${app.context.externalCacheDir}/uni-snapshot/${System.currentTimeMillis()}.png" else {
            if (path!!.first() == '/') {
                path = path.substring(1);
            }
            if (path.isEmpty() || path.last() == '/') {
                "${app.context.externalCacheDir}/uni-snapshot/${path}${System.currentTimeMillis()}.png"
            } else {
                "${app.context.externalCacheDir}/uni-snapshot/${path}.png"
            }
        }
        // The existence check uses the final path. For example, path "a" with overwrite off fails
        // if ".../uni-snapshot/a.png" is already there.
        if (!options.overwrite && File(tmpPath).exists()) {
            UniSDKEngine.queueManager.runOnDomQueue {
                notifyScreenshotExists(options)
            }
            return
        }
        // A missing offset means 0. A present one is converted with value2px and rounded, so a
        // converted 10.6 becomes 11.
        val offsetX = options.offsetX?.let { UniUtil.value2px(it).roundToInt() }?: 0
        val offsetY = options.offsetY?.let { UniUtil.value2px(it).roundToInt() }?: 0
        if (id != null) {
            var element = this.document.getNativeElementById(id) ?: return
            // The element delivers its view to the callback, which captures and reports the
            // result.
            element.getContainerView(ScreenshotViewCallback(offsetX, offsetY, tmpPath, options))
        } else if (!options.wholeContent) {
            UniSDKEngine.queueManager.runOnUIQueue {
                takeScreenshot(this, offsetX, offsetY, tmpPath, options)
            }
        } else {
            // 内容高度小于 body 时截取 body
            var element = if(this.document.firstElementChild is CommentNode) this.document.children.getOrNull(1) else this.document.firstElementChild
            // A missing element counts as height 0, so the body is used. For example, a
            // scrollHeight of 800 against a body offsetHeight of 1200 selects the body.
            if ((element?.scrollHeight?.toInt() ?: 0) < this.document.body.offsetHeight.toInt()) {
                element = this.document.body
            }
            (element as? IUniNativeElement)?.getContainerView(ScreenshotWholePageCallback(offsetX, offsetY,this, tmpPath, options))
        }
    }
}
