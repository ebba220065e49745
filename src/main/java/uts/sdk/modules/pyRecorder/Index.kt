package uts.sdk.modules.pyRecorder

import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

import java.io.File

/**
 * Asks for the microphone; fn(true) means recording is allowed.
 */
fun requestRecorderManager(fn: (granted: Boolean) -> Unit) {
	UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, utsArrayOf("android.permission.RECORD_AUDIO"), { ok: Boolean, _: UTSArray<String> ->
		fn(ok)
	}, { _: Boolean, _: UTSArray<String> ->
		fn(false)
	})
}

/**
 * One voice note: prepare, start, then stop gives the file and its length in ms. An empty message
 * means success; any other message is the error.
 */
open class RecorderAudio {
	private var recorder: MediaRecorder? = null
	private var file: String = ""
	private var startTime: Long = 0

	fun prepare(fn: (msg: String) -> Unit) {
		try {
			val ctx = UTSAndroid.getAppContext()!!
			// A millisecond timestamp names each file, so repeated recordings do not overwrite
			// each other unless they are prepared in the same millisecond.
			this.file = File(ctx.cacheDir, "voice_" + System.currentTimeMillis() + ".m4a").absolutePath
			// From Android 12 (S), MediaRecorder takes a context. The no-argument constructor is
			// deprecated there.
			val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(ctx) else MediaRecorder()
			// MediaRecorder needs the source, then the format, then the encoder and output file
			// before prepare(). This order cannot be swapped.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
			mediaRecorder.setOutputFile(this.file)
			mediaRecorder.prepare()
			this.recorder = mediaRecorder
			fn("")
		} catch (err: Exception) {
			console.log("prepare", err.toString())
			fn(err.toString())
		}
	}

	fun start(fn: (msg: String) -> Unit) {
		val mediaRecorder = this.recorder
		if (mediaRecorder == null) {
			fn("recorder not prepared")
			return
		}
		try {
			mediaRecorder.start()
			this.startTime = SystemClock.elapsedRealtime()
			fn("")
		} catch (err: Exception) {
			fn(err.toString())
		}
	}

	fun stop(fn: (file: String, millis: Number) -> Unit) {
		val mediaRecorder = this.recorder ?: return
		// Cleared first, so a second stop() returns at once without a callback.
		this.recorder = null
		val millis = SystemClock.elapsedRealtime() - this.startTime
		try {
			mediaRecorder.stop()
			fn(this.file, millis)
		} catch (err: Exception) {
			// stop() fails when nothing was recorded; the file is then unusable
			console.log("stop", err.toString())
			fn("", 0)
		} finally {
			mediaRecorder.release()
		}
	}
}
