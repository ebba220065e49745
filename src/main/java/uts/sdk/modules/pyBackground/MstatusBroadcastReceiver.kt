/*
 * Turns Bluetooth adapter state-change broadcasts into numeric codes passed to one callback.
 * getInstance keeps a single shared receiver, and each onReceive maps the adapter state to a code
 * from 1 to 4 before calling the stored function.
 */
package uts.sdk.modules.pyBackground

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.dcloud.uts.console

import java.util.Objects

class MstatusBroadcastReceiver(fn: (num: Number) -> Unit) : BroadcastReceiver() {
    /**
     * Set once from the constructor and never reassigned, so every recognized state change goes to
     * the first caller's function.
     */
    private var handel:(num: Number)->Unit = fn;
    
    companion object {
        private var instance: MstatusBroadcastReceiver? = null
        /**
         * Creates the receiver only on the first call; later calls return that same object and
         * their fn is ignored.
         */
        fun getInstance(fn: (num: Number) -> Unit): MstatusBroadcastReceiver? {
            console.log("onCreate");
            if (MstatusBroadcastReceiver.instance == null) {
                MstatusBroadcastReceiver.instance = MstatusBroadcastReceiver(fn = fn)
            }
            return MstatusBroadcastReceiver.instance
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // requireNonNull throws a NullPointerException if the intent carries no action.
        val action = Objects.requireNonNull(intent.action)
        //监听蓝牙状态的更改
        if (action == "android.bluetooth.adapter.action.STATE_CHANGED") {
            // A missing extra yields 0, which matches no branch below, so nothing is reported.
            val state: Int =
                intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)
            // Codes run from 1 for turning on to 4 for off; for example STATE_TURNING_OFF leads to
            // handel(3).
            when (state) {
                //蓝牙状态关闭监听
                BluetoothAdapter.STATE_OFF -> {
                    console.log("STATE_OFF 4???")
                    handel(4)
                }
                //正在关闭蓝牙
                BluetoothAdapter.STATE_TURNING_OFF -> {
                    console.log("STATE_TURNING_OFF 3??")
                    handel(3)
                }
                //蓝牙状态开启监听
                BluetoothAdapter.STATE_ON -> {
                    console.log("STATE_ON 2??")
                    handel(2)
                }
                //正在开启蓝牙
                BluetoothAdapter.STATE_TURNING_ON -> {
                    console.log("STATE_TURNING_ON 1??")
                    handel(1)
                }
                else -> {}
            }
        }
    }
}
