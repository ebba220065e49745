/*
 * Robolectric tests for login, registration, password reset, consent and storage. Each test drives
 * the app through a standin Device with text commands such as tap, type, wait and back, then
 * checks the rendered screen text, the current route from AppRuntime and the Device's backend log.
 * Tests that need preset state write SharedPreferences before start, so the app reads those values
 * on launch, and tearDown stops the Device afterwards. The register and login helpers replay the
 * form steps. register asserts that it ends on the login page, so a caller can go straight to
 * login.
 */
package uni.UNI828CDE4

import android.content.Context
import io.dcloud.uniapp.extapi.Push
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uts.UTSJSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Device
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.pyBackground.getLocalData
import uts.sdk.modules.pyBackground.savePerValuex

/**
 * Robolectric supplies the application context and SharedPreferences used below without a real
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit 4 creates a new AccountTest for each test method, so each test gets its own Device.
     */
    private val d = Device()

    @After
    fun tearDown() = d.stop()

    /**
     * This is the route of the topmost page, or null when no page is open.
     */
    private fun page() = AppRuntime.top()?.route

    /**
     * Tests use uni.qinhuax for the language and bracelet keys and uni-storage for the stored
     * profile.
     */
    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Registers through the register page and comes back to login. */
    private fun register(phone: String, password: String) {
        d.run("tap 注册")
        d.run("type 手机号码/邮箱 $phone")
        d.run("tap 发送验证码")
        d.run("type 密码 $password")
        d.run("type 重复密码 $password")
        // The backend only has a code for this number once 发送验证码 has been tapped above, so this
        // call must come after that tap.
        d.run("type 验证码 " + d.backend!!.smsCode(phone))
        // The agreement checkbox must be ticked, or 注册 only shows the 请阅读和同意隐私政策 toast.
        d.run("tap checkbox")
        d.run("tap 注册")
        assertEquals("pages/login/login", page())
    }

    private fun login(phone: String, password: String): String {
        d.run("type 手机号码/邮箱 $phone")
        d.run("type 密码 $password")
        // This returns the screen text after the tap, so callers can check for an error modal or
        // toast.
        return d.run("tap 登陆")
    }

    @Test
    fun startShowsLoginInTheSavedLanguage() {
        // The language is read at start. With l3 stored, the login page shows English placeholders
        // and button text.
        prefs("uni.qinhuax").edit().putString("lang", "l3").commit()
        val screen = d.start()
        assertEquals("pages/login/login", page())
        assertTrue(screen, screen.contains("placeholder=\"Phone number/Email\"") && screen.contains("button.btn \"Login\""))
    }

    @Test
    fun registerWithSmsCodeThenLogIn() {
        d.start()
        d.run("tap 注册")
        d.run("type 手机号码/邮箱 13800000001")
        var screen = d.run("tap 发送验证码")
        // The countdown starts at 300, and 2000 ms later it shows 298, one step per second.
        assertTrue(screen, screen.contains("\"300\"") && screen.contains("toast: 发送成功"))
        screen = d.run("wait 2000")
        assertTrue(screen, screen.contains("\"298\""))
        // at the end of the countdown a new code can be asked for
        screen = d.run("wait 299000")
        // After 301 s in total the countdown has ended. The label is back to 发送验证码 and has not
        // gone below zero.
        assertTrue(screen, screen.contains("text.code-count-text \"发送验证码\"") && !screen.contains("\"-1\""))
        d.run("back")
        // register sends a fresh code, which is allowed now that the countdown is over.
        register("13800000001", "secret1")

        login("13800000001", "secret1")
        assertEquals("pages/index/index", page())
        val profile = getStorageSync("profile") as UTSJSONObject
        assertEquals("13800000001", profile["username"])
        // The token in the stored profile is the one get_token returns.
        assertEquals(profile["token"], get_token())
        assertEquals("13800000001", state.account.username)
        // the login's navigation completes by sending this device's push client id
        assertTrue(d.backend!!.log.any { it.startsWith("GET /api/v1/profile/update_cid/?cid=" + Push.clientId()) })
    }

    @Test
    fun registerRefusesWhatIsMissingOrWrong() {
        d.start()
        d.run("tap 注册")
        d.run("type 手机号码/邮箱 13800000002")
        d.run("type 密码 secret1")
        d.run("type 重复密码 secret1")
        d.run("type 验证码 1234")
        // Even with every field filled in, the agreement is checked before anything else.
        assertTrue(d.run("tap 注册").contains("toast: 请阅读和同意隐私政策"))
        d.run("tap checkbox")
        // No code was requested, so 1234 is refused. The modal must be dismissed with confirm
        // before the next tap.
        assertTrue(d.run("tap 注册").contains("modal: 提示 | 验证码错误"))
        d.run("confirm")
        d.run("type 重复密码 secret2")
        assertTrue(d.run("tap 注册").contains("toast: 两次密码不一致"))
        d.run("type 重复密码 secret1")
        // Typing empty text clears the field.
        d.run("type 验证码 ")
        assertTrue(d.run("tap 注册").contains("toast: 验证码不得为空"))
        // After every refusal the app stays on the register page.
        assertEquals("pages/register/register", page())
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheirPages() {
        d.start()
        d.run("tap 注册")
        assertTrue(d.run("tap 用户协议").contains("text.title \"用户协议\""))
        assertEquals("pages/yhxy/yhxy", page())
        d.run("back")
        d.run("tap 隐私政策")
        assertEquals("pages/yhys/yhys", page())
    }

    @Test
    fun privacyConsentIsAskedUntilAgreed() {
        assertTrue(d.start().contains("\"我已阅读并同意\""))
        assertTrue(!d.run("tap 我已阅读并同意").contains("ys-box"))
        // Consent is kept in the application's preferences, so a second Device on the same
        // application starts without the consent box.
        d.stop()
        val again = Device()
        try {
            assertTrue(!again.start().contains("ys-box"))
        } finally {
            again.stop()
        }
    }

    @Test
    fun loginRefusesEmptyFieldsAndAWrongPassword() {
        d.start()
        assertTrue(d.run("tap 登陆").contains("toast: 账户不得为空"))
        d.run("type 手机号码/邮箱 13800000003")
        assertTrue(d.run("tap 登陆").contains("toast: 密码不得为空"))
        assertTrue(login("13800000003", "nope").contains("modal: 提示 | 账号或密码错误"))
        // A failed login leaves no token behind.
        assertEquals("", get_token())
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        d.start()
        register("13800000004", "secret1")
        d.run("tap 忘记密码")
        d.run("type 手机号码/邮箱 13800000004")
        d.run("type 密码 12345")
        d.run("type 验证码 1")
        // A 5-character password fails the length check. secret2, at 7 characters, passes it.
        assertTrue(d.run("tap 重置密码").contains("toast: 密码长度须大于6"))
        d.run("type 密码 secret2")
        assertTrue(d.run("tap 重置密码").contains("toast: 验证码不得为空"))
        d.run("tap 发送验证码")
        d.run("type 验证码 " + d.backend!!.smsCode("13800000004"))
        assertTrue(d.run("tap 重置密码").contains("toast: 密码重置成功"))
        assertEquals("pages/login/login", page())

        // The old password no longer works, and confirm closes the error modal.
        assertTrue(login("13800000004", "secret1").contains("账号或密码错误"))
        d.run("confirm")
        login("13800000004", "secret2")
        assertTrue(get_token().isNotEmpty())
    }

    @Test
    fun anExpiredTokenPromptsAndReturnsToLogin() {
        // This stores a profile whose token the backend never issued, so starting the app runs
        // into the expired-session path.
        prefs("uni-storage").edit().putString("profile", "{\"id\":1,\"code\":\"100001\",\"token\":\"expired\",\"username\":\"13800000005\",\"color\":\"\"," +
            "\"is_password\":1,\"cid\":\"\",\"model_name\":\"l1\",\"lang_name\":\"l1\",\"name\":\"13800000005\",\"tips\":\"c1\"}").commit()
        val screen = d.start()
        assertTrue(screen, screen.contains("modal: 提示 | 登录已过期"))
        // with no profile the message area opens nothing
        d.run("tap 暂无留言，让TA给您里留言吧")
        assertEquals("pages/index/index", page())
        // Confirming the expiry modal returns to login. It also clears the token both in app
        // storage and in the storage the bracelet service reads.
        d.run("confirm")
        assertEquals("pages/login/login", page())
        assertEquals("", get_token())
        assertEquals("", getLocalData("token"))
    }

    @Test
    fun textsFallBackToSimplifiedChineseThenToTheKey() {
        prefs("uni.qinhuax").edit().putString("lang", "l3").commit()
        d.start()
        val page = AppRuntime.top()!!.instance.proxy
        // $t falls back in order: the current language (l3 gives English), then Simplified Chinese
        // for an unknown locale such as fr-FR, then the key itself when no text exists.
        assertEquals("Login", page.`$t`("login.handelLogin"))
        assertEquals("你想对他说...", page.`$t`("message_add.nixiang", null, "fr-FR"))
        assertEquals("login.nothing", page.`$t`("login.nothing"))
        assertEquals("登陆", page.`$t`("login.handelLogin", null, "zh-CN"))
    }

    @Test
    fun requestsHandTheirFailuresOn() {
        d.start()
        // The Device is stopped first, so the request cannot reach a server and must take the fail
        // path.
        d.stop()
        var failed: RequestFail? = null
        request(false, "/api/v1/login/", "POST", UTSJSONObject(), requestOptions(success = { throw AssertionError("no server") }, fail = { failed = it }))
        // settle lets the asynchronous fail callback run before failed is read.
        d.settle()
        assertTrue(failed!!.errMsg.startsWith("request:fail"))
    }

    @Test
    fun storageIsSharedWithTheBraceletService() {
        d.start()
        save_value("bluetooth", "11:22:33:44:55:66")
        // save_value on the app side and getLocalData on the service side use the same storage,
        // and the same holds in the other direction for savePerValuex and read_value.
        assertEquals("11:22:33:44:55:66", getLocalData("bluetooth"))
        savePerValuex("message_uuid", "abc")
        assertEquals("abc", read_value("message_uuid"))
        save_value("profile", UTSJSONObject(mapOf("token" to "t1")))
        assertEquals("t1", get_token())
        // Deleting the profile also clears the cached _token, not just the stored value.
        delete_value("profile")
        assertEquals("", _token)
        // The bracelet service can read the server address the app stored.
        assertEquals("http://127.0.0.1:8848", getLocalData("baseUrl"))
    }
}
