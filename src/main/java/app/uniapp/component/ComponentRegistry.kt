/*
 * Holds process-wide maps from tag name to ComponentHolder and optional ComponentExtras.
 * ComponentFactory uses these holders for tags it does not build itself.
 */
package app.uniapp.component

import android.text.TextUtils
import extras.ComponentExtras
import holder.ComponentHolder

abstract class ComponentRegistry {
    companion object {
        private val holders = mutableMapOf<String, ComponentHolder>()

        private val extras = mutableMapOf<String, ComponentExtras>()

        val extrasMap get() = extras

        val holderMap get() = holders

        fun getHolder(type: String) = holderMap[type]

        @Synchronized
        fun register(type: String, holder: ComponentHolder , componentExtras: ComponentExtras? = null): Boolean {
            // An empty type is rejected, and false is returned.
            if (TextUtils.isEmpty(type)) {
                return false
            }
            // Registering the same type again replaces the earlier holder. Passing no extras
            // leaves any earlier extras in place.
            holderMap[type] = holder
            componentExtras?.let { extrasMap[type] = it }
            return true
        }

        fun getExtras(type: String) = extrasMap[type]
    }
}
