// Stand-in for the app runtime's type token (io.dcloud.uts.gson.reflect): the type argument given
// by a subclass.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class TypeToken<T> protected constructor() {
    /**
     * Unchecked cast: a subclass without a type argument fails here with ClassCastException, where
     * Gson's TypeToken reports the missing type parameter.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
