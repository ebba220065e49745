/*
 * Stores callbacks per event name so that emit can call, in registration order, each one that on
 * registered and off has not yet removed, passing the given argument to each.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

open class EventEmitter<T>() {
	open var callbacks:Map<String,UTSArray<(res:T) -> Any>> = Map()
	open fun on(eventName:String,callback:(res:T) -> Any) {
		if(!this.callbacks.has(eventName)){
			this.callbacks.set(eventName,UTSArray<(res:T) -> Any>())
		}
		val callbackArray:UTSArray<(res:T) -> Any> = this.callbacks[eventName]!!
		// The same callback reference is kept only once, so emit calls it at most once per event.
		if(callbackArray.includes(callback)){
			return
		}
		callbackArray.push(callback)
	}
	open fun off(eventName:String,callback:(res:T) -> Any) {
		if(!this.callbacks.has(eventName)){
			return
		}
		val callbackArray = this.callbacks[eventName]!!
		if(callbackArray.includes(callback)){
			callbackArray.splice(callbackArray.indexOf(callback),1)
		}
	}
	open fun emit(eventName:String, arg:T) {
		if(!this.callbacks.has(eventName)){
			return
		}
		val callbackArray = this.callbacks[eventName]!!
		for(fn in callbackArray) {
			try {
				fn(arg)
			}catch(e : Throwable){
				console.error(e)
			}
		}
	}
}
