/*
 * Returns the number's toString form, first logging a warning with the key, locale and options
 * when availabilities reports no number formatting.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

val CreateComposerNumberFormatter = fun(number: Number, key: String?, locale: String?, options: UTSJSONObject?): String {
    if (!availabilities.numberFormat) {
        warn("无法格式化数字值，因为不支持 Intl.NumberFormat. key: " + key + ", locale: " + locale + ", options: " + options)
        return number.toString()
    }
    return number.toString()
}
