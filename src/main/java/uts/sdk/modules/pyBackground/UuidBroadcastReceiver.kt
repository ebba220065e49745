/*
 * Reads string extras from incoming broadcasts and forwards each non-empty one to a single
 * callback, tagged with a number that identifies the extra it came from. As with the adapter state
 * receiver, getInstance keeps one shared object whose callback is fixed when it is first created.
 */
package uts.sdk.modules.pyBackground

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.dcloud.uts.console

class UuidBroadcastReceiver(fn: (num: Number, str: String) -> Unit) : BroadcastReceiver() {
    /**
     * Fixed at construction, so events reach whichever function was given to the first getInstance
     * call.
     */
    private var handel:(num: Number, str: String)->Unit = fn;
    
    companion object {
        private var instance: UuidBroadcastReceiver? = null
        /**
         * Creates the instance only once; fn from any later call is dropped and the existing
         * receiver is returned.
         */
        fun getInstance(fn: (num: Number, str: String) -> Unit): UuidBroadcastReceiver? {
            console.log("onCreate");
            if (UuidBroadcastReceiver.instance == null) {
                UuidBroadcastReceiver.instance = UuidBroadcastReceiver(fn = fn)
            }
            return UuidBroadcastReceiver.instance
        }
    }

    /**
     * Each extra is checked on its own, so one intent with several extras causes several calls in
     * a fixed order: uuid 1, reset 3, datax 4, appState 5, notice_datax 6, reset_connect_ble 7.
     * Code 2 is not sent from here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val bleUuid = intent.getStringExtra("uuid")
        // Missing and empty strings are both skipped, so an intent with only empty extras produces
        // no call.
        if(bleUuid != null && bleUuid.length > 0){
            handel(1,bleUuid);
        }
        val reset = intent.getStringExtra("reset");
        if(reset != null && reset.length > 0){
            console.log(reset);
            handel(3,reset);
        }
        val datax = intent.getStringExtra("datax");
        if(datax != null && datax.length > 0){
            console.log("datax");
            console.log(datax);
            handel(4,datax);
        }
        val appState = intent.getStringExtra("appState");
        if(appState != null && appState.length > 0){
            console.log("appState");
            console.log(appState);
            handel(5,appState);
        }
        val notice_datax = intent.getStringExtra("notice_datax");
        if(notice_datax != null && notice_datax.length > 0){
            console.log("notice_datax");
            console.log(notice_datax);
            handel(6,notice_datax);
        }
        
        val reset_connect_ble = intent.getStringExtra("reset_connect_ble");
        if(reset_connect_ble != null && reset_connect_ble.length > 0){
            console.log("reset_connect_ble");
            console.log(reset_connect_ble);
            handel(7,reset_connect_ble);
        }
    }
}
