// Stand-in for the host program's Android entry points (the runtime that loads the app is not
// here): the application hands its context to UTSAndroid; the activity starts the app through its
// entry (the app package's MainKt.main), hands it the back key, background and foreground, and
// hands on permission answers and activity results. No view is drawn.
package io.dcloud.uniapp.appframe

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uts.UTSAndroid

open class UniApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        UTSAndroid.attach(this)
    }
}

open class UniActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppRuntime.onExitRequested = { finish() }
        Class.forName("$packageName.MainKt").getMethod("main").invoke(null)
    }

    override fun onRestart() {
        super.onRestart()
        AppRuntime.visible(true)
    }

    override fun onStop() {
        super.onStop()
        if (!isFinishing) AppRuntime.visible(false)
    }

    @Deprecated("hands on the platform's back key")
    override fun onBackPressed() {
        AppRuntime.back()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        UTSAndroid.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @Deprecated("hands on the platform's callback")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UTSAndroid.onActivityResult(requestCode, resultCode, data)
    }
}
