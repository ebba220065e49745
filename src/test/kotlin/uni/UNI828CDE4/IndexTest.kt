/*
 * End-to-end UI tests for the uni-app under Robolectric. Each test starts a session through
 * Accounts.start, which returns the first screen dump. It then drives the app with text commands
 * sent through Device.run, such as tap, type, pick, wait, confirm, back, hide and show. Each
 * command returns the screen as text, and the test asserts on labels, "toast: " lines and "modal:
 * title | content" lines. The other side is checked through the backend: Accounts.http and
 * Accounts.text post as the partner, and the backend log shows which endpoints the app called.
 * Stored values are read through getLocalData, read_value, state and get_token.
 */
package uni.UNI828CDE4

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import io.dcloud.uniapp.framework.AppRuntime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Device
import uts.sdk.modules.pyBackground.ForeService
import uts.sdk.modules.pyBackground.getLocalData
import java.io.ByteArrayInputStream
import java.io.File
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Device and
     * its own pair of accounts.
     */
    private val d = Device()
    private val me = "13900000001"
    private val partner = "13900000002"
    /**
     * Accounts is built on the same Device with both numbers. Its partnerToken lets a test act as
     * the partner and read what reached the partner.
     */
    private val a = Accounts(d, me, partner)

    /**
     * Runs after every test, pass or fail, so a Device never outlives its test.
     */
    @After
    fun tearDown() = d.stop()

    /**
     * Route of the topmost page, or null when no page is open.
     */
    private fun page() = AppRuntime.top()?.route


    /**
     * Writes three bytes to a temp .png file and returns its absolute path, which the pick command
     * hands to the app's picker.
     */
    private fun photo(): String = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.absolutePath

    @Test
    fun aStoredTokenOpensHomeAndEveryTab() {
        // bound = false starts without a partner. That is why the modal checked after the 5000 ms
        // wait appears.
        var screen = a.start(bound = false)
        assertEquals("pages/index/index", page())
        assertTrue(screen, screen.contains("\"传纸条\""))
        assertTrue(d.run("tap 留言").contains("\"去相互留言吧\""))
        assertTrue(d.run("tap .btn-plus").contains("[pages/message_add/message_add]"))
        d.run("back")
        assertTrue(d.run("tap 提醒").contains("\"去给对方增加提醒\""))
        assertTrue(d.run("tap .btn-plus").contains("\"新增提醒\""))
        d.run("tap 取消")
        assertTrue(d.run("tap 我的").contains("\"退出账号\""))
        assertTrue(d.run("tap 首页").contains("\"传纸条\""))
        assertTrue(d.run("tap .btn-plus").contains("placeholder=\"写个小纸条（50字以内）...\""))
        d.run("tap 取消")
        // After five seconds on the home tab with no partner bound, the app raises a modal.
        // Confirming it lands on the tab that shows "退出账号".
        screen = d.run("wait 5000")
        assertTrue(screen, screen.contains("modal: 提示 | 您还未绑定对象"))
        assertTrue(d.run("confirm").contains("\"退出账号\""))
    }

    @Test
    fun homeShowsWhatThePartnerLeftAndAPhotoReachesThePartner() {
        a.start()
        // The partner leaves a note and a message through the backend. Tapping the home tab
        // reloads it, so both texts must appear.
        a.http("POST", "/api/v1/st/savex/", JSONObject().put("category", 0).put("body", "想你了"), a.partnerToken)
        a.http("POST", "/api/v1/message/", JSONObject().put("body", "[{\"type\":\"text\",\"value\":\"晚安\"}]"), a.partnerToken)
        var screen = d.run("tap 首页")
        assertTrue(screen, screen.contains("\"想你了\"") && screen.contains("\"晚安\""))
        assertTrue(d.run("tap .swiper-img").contains("preview: https://assets.example/use/1.png"))
        // back must close the image preview and leave the home page in place, not pop a page.
        assertTrue(!d.run("back").contains("preview:"))
        assertEquals("pages/index/index", page())

        d.run("pick " + photo())
        // "1.png" is the label the picked photo gets on screen. Tapping it uploads the file, and
        // the reply holds the toast and an /uploads/ path.
        screen = d.run("tap 1.png")
        assertTrue(screen, screen.contains("toast: 上传成功") && screen.contains("/uploads/"))
        assertEquals(32, a.text("POST", "/api/v1/profile/get_push/", JSONObject(), a.partnerToken).length)
        // The backend log proves the app sent a pushx request after the upload.
        assertTrue(d.backend!!.log.contains("POST /api/v1/profile/pushx/"))
    }

    @Test
    fun theNotePopupSendsATextOrAVoiceNote() {
        a.start()
        d.run("tap .btn-plus")
        assertTrue(d.run("tap 确认").contains("toast: 不能传空白纸条哦!"))
        d.run("type 写个小纸条（50字以内）... 早点睡")
        assertTrue(d.run("tap 确认").contains("toast: 小纸条发送成功!"))
        // The text note reaches the partner as st_body in the partner's photo/index data.
        assertEquals("早点睡", a.http("GET", "/api/v1/photo/index/", token = a.partnerToken).getJSONObject("data").getString("st_body"))

        d.run("tap .btn-plus")
        d.run("tap .st-pub-box-header-voice")
        d.run("tap 按住说话")
        assertTrue(d.run("tap 确认").contains("toast: 小纸条发送成功!"))
        val note = a.http("GET", "/api/v1/photo/index/", token = a.partnerToken).getJSONObject("data")
        // A voice note is stored with st_category 1, and its st_body is an object whose path
        // points to the uploaded recording.
        assertEquals(1, note.getInt("st_category"))
        assertTrue(note.getJSONObject("st_body").getString("path").contains("/uploads/"))
        // a sent or a discarded recording is not sent again
        d.run("tap .btn-plus")
        assertTrue(d.run("tap 确认").contains("toast: 不得发布空的字条"))
        d.run("tap 按住说话")
        // Closing the player discards the fresh recording, so the following confirm is refused.
        d.run("tap .st-pup-box-content-voice-player-close")
        assertTrue(d.run("tap 确认").contains("toast: 不得发布空的字条"))
        d.run("tap 取消")

        // a voice note from the partner plays on the home tab
        val voice = File.createTempFile("voice", ".wav")
        // 48000 zero bytes at 8000 Hz, 16-bit mono is 2 bytes per frame, giving 24000 frames, or 3
        // seconds. This matches the duration 3 posted next and the 3'' label tapped below.
        AudioSystem.write(AudioInputStream(ByteArrayInputStream(ByteArray(48000)), AudioFormat(8000f, 16, 1, true, false), 24000), AudioFileFormat.Type.WAVE, voice)
        a.http("POST", "/api/v1/st/savex/", JSONObject().put("category", 1).put("body", "{\"path\":\"$voice\",\"duration\":3}"), a.partnerToken)
        d.run("tap 首页")
        assertTrue(d.run("tap 3\'\'").contains("voice-playing"))
        // 3500 ms is longer than the 3 s clip, so playback has ended and the playing class is
        // gone.
        assertTrue(!d.run("wait 3500").contains("voice-playing"))
    }

    @Test
    fun messagesAreAddedOpenedAndDeleted() {
        a.start()
        d.run("tap 留言")
        d.run("tap .btn-plus")
        assertTrue(d.run("tap 保存").contains("toast: 内容不得为空"))
        d.run("type 你想对他说... 周末见")
        d.run("pick " + photo())
        d.run("tap .editor-add")
        // Only after text and a photo are added does saving get past validation, to a confirm
        // modal.
        assertTrue(d.run("tap 保存").contains("modal: 提示 | 保存后无法修改"))
        var screen = d.run("confirm")
        // Confirming the save returns to the index page, where the new message is listed.
        assertEquals("pages/index/index", page())
        assertTrue(screen, screen.contains("\"周末见\""))

        screen = d.run("tap 周末见")
        assertTrue(screen, screen.contains("[pages/message_detail/message_detail]") && screen.contains("周末见") && screen.contains("/uploads/"))
        d.run("back")
        d.run("tap ×")
        // Deleting the only message brings back the empty-list prompt.
        assertTrue(d.run("confirm").contains("\"去相互留言吧\""))
    }

    @Test
    fun remindersAreAddedWithEachFieldRequiredAndDeleted() {
        a.start()
        d.run("tap 提醒")
        d.run("tap .btn-plus")
        // The fields are checked in order, title then type then time, and each missing one gives
        // its own toast.
        assertTrue(d.run("tap 确认").contains("toast: 标题不得为空"))
        d.run("type 标题 喝水")
        assertTrue(d.run("tap 确认").contains("toast: 类型不得为空"))
        d.run("tap 请选择类型")
        d.run("tap 每周")
        // This confirm closes the type picker. The next one submits the form and reports the
        // missing time.
        d.run("tap 确认")
        assertTrue(d.run("tap 确认").contains("toast: 时间不得为空"))
        d.run("tap 时间选择")
        d.run("tap 周3")
        // The minute column ends at 59 and never offers 60.
        assertTrue(d.run("screen").let { it.contains("\"59分\"") && !it.contains("\"60分\"") })
        d.run("tap 确认")
        var screen = d.run("tap 确认")
        // The hour and minute were never picked, so both default to 0 and show as "周3:0时:0分".
        assertTrue(screen, screen.contains("toast: 提交成功") && screen.contains("\"喝水\"") && screen.contains("周3:0时:0分"))
        d.run("tap .message-delete")
        screen = d.run("confirm")
        assertTrue(screen, screen.contains("toast: 删除成功") && screen.contains("\"去给对方增加提醒\""))
    }

    @Test
    fun aPartnerIsBoundByAccountAndUnbound() {
        a.start(bound = false)
        d.run("tap 我的")
        d.run("tap 绑定对象")
        d.run("tap 绑定对象")
        d.run("tap 确认")
        d.run("type 绑定对象 13900000009")
        // An unknown number gives a modal. Confirming it dismisses the modal and keeps the dialog
        // open for another try.
        assertTrue(d.run("tap 确认").contains("modal: 提示 | 账号不存在"))
        d.run("confirm")
        d.run("type 绑定对象 $partner")
        var screen = d.run("tap 确认")
        // Binding succeeds, and because no hardware is bound yet, the app asks to bind it.
        assertTrue(screen, screen.contains("toast: 绑定成功") && screen.contains("modal: 提示 | 还未绑定硬件,去绑定"))
        d.run("confirm")
        // state.togeter holds the bound partner's number and is emptied by unbinding.
        assertEquals(partner, state.togeter)

        d.run("tap $partner")
        d.run("tap 解绑对象")
        d.run("tap 确认")
        screen = d.run("confirm")
        assertTrue(screen, screen.contains("toast: 解绑成功"))
        assertEquals("", state.togeter)
    }

    @Test
    fun reminderModeAndLanguageChange() {
        a.start()
        d.run("tap 我的")
        d.run("tap 提醒模式")
        d.run("confirm")
        d.run("tap 仅发光")
        assertTrue(d.run("tap 确认").contains("\"仅发光\""))
        // The chosen mode is stored under "tips" as the code shown, which the plugin side reads
        // through getLocalData.
        assertEquals("c2", getLocalData("tips"))
        d.run("tap 语言切换")
        d.run("tap English")
        val screen = d.run("tap 确认")
        assertTrue(screen, screen.contains("\"Logout\"") && screen.contains("\"English\""))
        // The language choice is stored under "lang" and read back with read_value.
        assertEquals("l3", read_value("lang"))
    }

    @Test
    fun passwordQrCodeAndPrivacy() {
        a.start()
        d.run("tap 我的")
        d.run("tap 设置密码")
        assertTrue(d.run("tap 保存").contains("toast: 密码不得为空"))
        d.run("type 请输入密码 newsecret")
        d.run("tap 保存")
        assertTrue(d.run("confirm").contains("toast: 修改密码成功"))
        assertEquals("pages/index/index", page())
        // The backend accepts the new password, with login status 200.
        assertEquals(200, a.http("POST", "/api/v1/login/", JSONObject().put("username", me).put("password", "newsecret")).getInt("status"))

        assertTrue(d.run("tap 扫码/保存扫码").contains("st-pup-box"))
        d.run("tap 隐私政策")
        assertEquals("pages/yhys/yhys", page())
    }

    @Test
    fun theBraceletIsFoundBoundAndUnbound() {
        a.start()
        // Makes a bracelet with this name and MAC visible to the next scan.
        d.run("bracelet qinhua(BLE) 11:22:33:44:55:66")
        d.run("tap 我的")
        d.run("tap 绑定硬件")
        d.run("tap 绑定硬件")
        assertTrue(d.run("tap 确认").contains("loading: 搜索中..."))
        // The plugin's scanBluetooth reports only after ten seconds, so the list of found devices
        // appears after this wait.
        d.run("wait 10000")
        d.run("tap qinhua(BLE)")
        assertTrue(d.run("tap 确认").contains("\"智能硬件\""))
        // The bound bracelet's MAC is kept under "bluetooth". The background service connects to
        // it from there.
        assertEquals("11:22:33:44:55:66", getLocalData("bluetooth"))
        // Two seconds after binding, the service writes c1 to the bracelet. Hiding the app writes
        // ht and showing it writes qt.
        assertTrue(d.run("wait 2000").contains("bracelet: c1"))
        assertTrue(d.run("hide").contains("bracelet: ht"))
        assertTrue(d.run("show").contains("bracelet: qt"))
        // A push from the partner makes the bracelet receive c1 again.
        a.http("POST", "/api/v1/profile/pushx/", JSONObject().put("title", "发送字条").put("content", "想你"), a.partnerToken)
        assertTrue(d.run("wait 100").contains("bracelet: c1"))

        // out of range the link is lost and the app tries again; back in range it links up
        assertTrue(!d.run("bracelet off").contains("\"智能硬件\""))
        assertTrue(d.run("bracelet qinhua(BLE) 11:22:33:44:55:66").contains("\"智能硬件\""))

        d.run("tap 绑定硬件")
        d.run("tap 解绑硬件")
        d.run("tap 确认")
        assertTrue(!d.run("confirm").contains("\"智能硬件\""))
        assertEquals("", getLocalData("bluetooth"))
        val bracelet = (d.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("11:22:33:44:55:66")
        // After unbinding, every GATT ever opened to the bracelet must be closed, not just the
        // latest one.
        assertTrue(shadowOf(bracelet).bluetoothGatts.all { shadowOf(it).isClosed })
    }

    @Test
    fun messageListenerAndPowerSettings() {
        a.start()
        d.run("tap 我的")
        d.run("tap 消息监听/来电提醒")
        // The tap opens the system notification-listener settings for a result. The test enables
        // the listener in secure settings before sending the result back, and the switch then
        // shows on.
        val settings = shadowOf(d.activity()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.action)
        Settings.Secure.putString(d.app.contentResolver, "enabled_notification_listeners", "uni.UNI828CDE4/uts.sdk.modules.pyNotification.NoticService")
        shadowOf(d.activity()).receiveResult(settings.intent, 0, null)
        assertTrue(d.run("screen").contains("my-switch-on"))
        d.run("tap 消息监听/来电提醒")
        // Clearing the setting and returning again turns the switch off.
        Settings.Secure.putString(d.app.contentResolver, "enabled_notification_listeners", "")
        shadowOf(d.activity()).receiveResult(shadowOf(d.activity()).nextStartedActivityForResult.intent, 0, null)
        assertTrue(!d.run("screen").contains("my-switch-on"))

        d.run("tap 耗电管理")
        // After confirming, the app opens the battery-optimization exemption request.
        assertTrue(d.run("confirm").contains("opened: " + Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
    }

    @Test
    fun logoutReturnsToLoginAndStopsTheService() {
        a.start()
        d.run("tap 我的")
        d.run("tap 退出账号")
        d.run("confirm")
        d.run("wait 1000")
        assertEquals("pages/login/login", page())
        assertEquals("", get_token())
        assertEquals("", getLocalData("token"))
        // Logging out stops the foreground service, so it is no longer listed among the Device's
        // running services.
        assertTrue(ForeService::class.java.name !in d.services())
        // logged in again, the home tab reloads once: the first page's listener is gone
        d.run("type 手机号码/邮箱 $me")
        d.run("type 密码 secret1")
        d.run("tap 登陆")
        // The count is taken after the new login. One more home-tab tap must add exactly one
        // photo/index load, and a listener left over from the first page would add two.
        val loads = d.backend!!.log.count { it.startsWith("GET /api/v1/photo/index/") }
        d.run("tap 首页")
        assertEquals(loads + 1, d.backend!!.log.count { it.startsWith("GET /api/v1/photo/index/") })
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        a.start()
        d.run("tap 我的")
        d.run("tap 注销账号")
        d.run("confirm")
        d.run("wait 2000")
        assertEquals("pages/login/login", page())
        assertEquals("", get_token())
        // After deletion, the backend refuses the old credentials with status 400.
        assertEquals(400, a.http("POST", "/api/v1/login/", JSONObject().put("username", me).put("password", "secret1")).getInt("status"))
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
