// Stand-in for the host program's Android entry points (the runtime that loads the app is not
// here): the application hands its context to UTSAndroid; the activity hands on permission answers
// and activity results. No view is drawn.
package io.dcloud.uniapp.appframe

import android.app.Activity
import android.app.Application
import android.content.Intent
import io.dcloud.uts.UTSAndroid

open class UniApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        UTSAndroid.attach(this)
    }
}

open class UniActivity : Activity() {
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
