/*
 * Plays an audio source after a permission check and reports the outcome through a boolean
 * callback. playAudio waits for the promise from checkSelfPermission, which resolves only when
 * every requested permission is granted. If the promise rejects, the catch handler logs what it
 * receives and calls fn(false). If it resolves, a MediaPlayer is prepared synchronously and
 * started, and its completion listener releases it.
 */
package uts.sdk.modules.pyAudio

import android.media.MediaPlayer
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

val playAudio = fun(filePath: String, fn: (success: Boolean) -> Unit) {
	checkSelfPermission().then(fun(granted: Boolean){
		console.log(granted);
		var player = MediaPlayer();
		try {
			// 这里可以播放音频文件路径，同时也可以播放网络文件路径。
			player.setDataSource(filePath);
			player.prepare();
		} catch (e: Exception) {
			// The player is released here because no completion listener is attached yet to
			// release it.
			player.release();
			throw e;
		}
		player.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
			override fun onCompletion(mp: MediaPlayer) {
				console.log("play over")
				mp.release();
				// fn is called with true on completion, and with false when the permission is
				// denied or the playback fails.
				fn(true);
			}
		});
		player.start();
	}).`catch`(fun(grantedList: Any?) {
		console.log("grantedList");
		console.log(grantedList);
		fn(false);
	});
}


fun checkSelfPermission() : UTSPromise<Boolean> {
	var permissionNeed : UTSArray<String> = utsArrayOf(
	    "android.permission.RECORD_AUDIO",
	    "android.permission.READ_EXTERNAL_STORAGE"
	);
	return UTSPromise<Boolean>(fun(resolve, reject) {
		// A denial with do-not-ask-again always rejects, just like a partial grant.
		UTSAndroid.requestSystemPermission(UTSAndroid.uniActivity!!, permissionNeed , fun(allRight : Boolean,grantedList: UTSArray<String>){
			if(allRight){
				resolve(true);
			} else {
				reject(grantedList);
			}
		} , fun(doNotAskAgain : Boolean,grantedList: UTSArray<String>){
			reject(grantedList);
		});
	});
}
