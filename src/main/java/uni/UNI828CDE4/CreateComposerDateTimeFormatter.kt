/*
 * Returns the date's toString form as its text, first logging a warning with the key, locale and
 * options when availabilities reports no date-time formatting.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

val CreateComposerDateTimeFormatter = fun(date: Any, key: String?, locale: String?, options: UTSJSONObject?): String {
    if (!availabilities.dateTimeFormat) {
        warn("无法格式化日期值，因为不支持 Intl.DateTimeFormat. key: " + key + ", locale: " + locale + ", options: " + options)
        return date.toString()
    }
    return date.toString()
}
