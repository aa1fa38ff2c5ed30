/*
 * Stores the signed-in user and the app settings in one private SharedPreferences file, with each
 * value under its own key from the companion object. The user is written twice: once as separate
 * id and phone entries and once as a Gson JSON copy. Reads prefer the JSON and fall back to the
 * separate entries, and the id alone decides login state. Notification read state is kept on the
 * client as a set of ids plus the time of the last mark-all, and isNotificationRead combines the
 * two. Every write uses apply(), so in-memory values change at once while the disk write finishes
 * later.
 */
package ir.melrivia.app.data.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ir.melrivia.app.domain.model.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UserPreferences(
    context: Context,
    private val gson: Gson
) {
    /**
     * Changing any key string leaves values saved under the old key unread, so existing installs
     * lose that setting. Only the string itself matters, so the different prefix on the two
     * notification keys has no effect.
     */
    companion object {
        private const val PREF_NAME = "melrivia_prefs"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_USER_PHONE = "key_user_phone"
        private const val KEY_USER_JSON = "key_user_json"
        private const val KEY_BASE_URL = "key_base_url"
        private const val KEY_AI_TONE = "key_ai_tone"
        private const val KEY_FONT_SIZE = "key_font_size"
        private const val KEY_BIOMETRIC_ENABLED = "key_biometric_enabled"
        private const val KEY_DARK_THEME = "key_dark_theme"
        private const val KEY_FONT_SCALE = "key_font_scale"
        private const val KEY_LAST_SEEN_NOTIFICATION_ID = "key_last_seen_notification_id"
        private const val KEY_NOTIFICATIONS_ENABLED = "key_notifications_enabled"
        private const val KEY_LAST_SELECTED_CONNECTORS = "key_last_selected_connectors"
        private const val KEY_ONBOARDING_SEEN = "key_onboarding_seen"
        private const val KEY_REFERRAL_PROMPTED = "key_referral_prompted"
        private const val KEY_WELCOME_GIFT_SEEN = "key_welcome_gift_seen"
        private const val KEY_RATED_VERSION_CODE = "key_rated_version_code"
        private const val KEY_READ_NOTIF_IDS = "melrivia_read_notifs" // Set<String>
        private const val KEY_ALL_NOTIFS_READ_AT = "melrivia_all_notifs_read_at" // Long timestamp
        const val DEFAULT_BASE_URL = "https://service.example"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * All three user entries go into one editor so they are committed together. The separate id
     * and phone copies let getUser rebuild a minimal User if the JSON later fails to parse.
     */
    fun saveUser(user: User) {
        prefs.edit()
            .putInt(KEY_USER_ID, user.id)
            .putString(KEY_USER_PHONE, user.phone)
            .putString(KEY_USER_JSON, gson.toJson(user))
            .apply()
    }

    /**
     * The JSON is used only if it parses to a non-null User with a positive id. A blank string, a
     * parse exception or an id of 0 falls through to the separate entries. Example: JSON with id 0
     * and a stored id of 7 yields User(id = 7, phone = stored phone), with other fields left to
     * the constructor's defaults.
     */
    fun getUser(): User? {
        val jsonString = prefs.getString(KEY_USER_JSON, null)
        if (!jsonString.isNullOrBlank()) {
            try {
                val user = gson.fromJson(jsonString, User::class.java)
                if (user != null && user.id > 0) return user
            } catch (_: Exception) {}
        }
        val id = getUserId()
        val phone = getUserPhone()
        return if (id > 0) {
            User(id = id, phone = phone)
        } else {
            null
        }
    }

    /**
     * 0 means no user; isLoggedIn and getUser both treat only ids above 0 as signed in.
     */
    fun getUserId(): Int = prefs.getInt(KEY_USER_ID, 0)

    /**
     * Returns an empty string, never null, when no phone is stored.
     */
    fun getUserPhone(): String = prefs.getString(KEY_USER_PHONE, "") ?: ""

    // Property form for Kotlin callers; the JVM names keep clear of the get/set functions.
    @get:JvmName("user")
    val user: User?
        get() = getUser()

    @get:JvmName("userId")
    val userId: Int
        get() = getUserId()

    @get:JvmName("userPhone")
    val userPhone: String
        get() = getUserPhone()

    /**
     * Only the stored id is checked, so a session counts as logged in even when the JSON copy is
     * missing or unreadable.
     */
    fun isLoggedIn(): Boolean = getUserId() > 0

    /**
     * Removes just the three user entries, so settings, the base URL and notification read state
     * survive a sign-out.
     */
    fun clearSession() {
        prefs.edit()
            .remove(KEY_USER_ID)
            .remove(KEY_USER_PHONE)
            .remove(KEY_USER_JSON)
            .apply()
    }

    fun getBaseUrl(): String {
        // The host check is a substring match, so a rejected value stays in storage and is skipped
        // on every read until overwritten or reset.
        val custom = prefs.getString(KEY_BASE_URL, null)
        // اگر مقدار ذخیره‌شده خالی یا آدرس لوکال باشد، به آدرس پیش‌فرض برگردان
        if (custom.isNullOrBlank() || custom.contains("127.0.0.1") || custom.contains("localhost")) {
            return DEFAULT_BASE_URL
        }
        return custom
    }

    /**
     * Same effect as setBaseUrl, including the slash trimming.
     */
    fun saveBaseUrl(url: String) {
        setBaseUrl(url)
    }

    fun setBaseUrl(url: String) {
        // Only one trailing slash is removed: "x/" is stored as "x", while "x//" becomes "x/". The
        // URL is not otherwise validated here.
        val normalized = url.removeSuffix("/")
        prefs.edit().putString(KEY_BASE_URL, normalized).apply()
    }

    /**
     * After removal, getBaseUrl returns DEFAULT_BASE_URL.
     */
    fun resetBaseUrl() {
        prefs.edit().remove(KEY_BASE_URL).apply()
    }

    /**
     * Falls back to a fixed default tone text when nothing was saved.
     */
    fun getAiTone(): String = prefs.getString(KEY_AI_TONE, "رسمی و محترمانه") ?: "رسمی و محترمانه"

    fun setAiTone(tone: String) {
        prefs.edit().putString(KEY_AI_TONE, tone).apply()
    }

    fun getFontSize(): String = prefs.getString(KEY_FONT_SIZE, "متوسط") ?: "متوسط"

    /**
     * Defaults to 1.0f. Because it is stored apart from the size label, setting it directly can
     * leave it out of step with getFontSize.
     */
    fun getFontScaleMultiplier(): Float = prefs.getFloat(KEY_FONT_SCALE, 1.0f)

    fun setFontScaleMultiplier(multiplier: Float) {
        prefs.edit().putFloat(KEY_FONT_SCALE, multiplier).apply()
    }

    /**
     * The label and its scale are written in one edit. Three known labels map to 0.85f, 1.15f and
     * 1.3f. Any other string, including the default label, stores 1.0f while still saving the
     * label exactly as given.
     */
    fun setFontSize(size: String) {
        val multiplier = when (size) {
            "کوچک" -> 0.85f
            "بزرگ" -> 1.15f
            "خیلی بزرگ" -> 1.3f
            else -> 1.0f
        }
        prefs.edit()
            .putString(KEY_FONT_SIZE, size)
            .putFloat(KEY_FONT_SCALE, multiplier)
            .apply()
    }

    /**
     * Assigning this property also rewrites the scale multiplier, because it goes through
     * setFontSize.
     */
    @get:JvmName("fontSize") @set:JvmName("fontSize")
    var fontSize: String
        get() = getFontSize()
        set(value) = setFontSize(value)

    fun isBiometricEnabled(): Boolean = prefs.getBoolean(KEY_BIOMETRIC_ENABLED, false)

    fun setBiometricEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply()
    }

    @get:JvmName("biometricEnabled") @set:JvmName("biometricEnabled")
    var biometricEnabled: Boolean
        get() = isBiometricEnabled()
        set(value) = setBiometricEnabled(value)

    /**
     * Dark theme is on until explicitly turned off.
     */
    fun isDarkTheme(): Boolean = prefs.getBoolean(KEY_DARK_THEME, true)

    fun setDarkTheme(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_DARK_THEME, enabled).apply()
    }

    fun getLastSeenNotificationId(): Int = prefs.getInt(KEY_LAST_SEEN_NOTIFICATION_ID, 0)

    fun setLastSeenNotificationId(id: Int) {
        prefs.edit().putInt(KEY_LAST_SEEN_NOTIFICATION_ID, id).apply()
    }

    /**
     * Notifications count as enabled until explicitly turned off.
     */
    fun isNotificationsEnabled(): Boolean = prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)

    // ── وضعیت خواندن نوتیفیکیشن‌ها (سمت کلاینت) ──────────────────────────────
    fun getLocallyReadNotificationIds(): Set<Int> {
        // Ids are stored as strings because SharedPreferences only holds string sets. Entries that
        // do not parse as Int are dropped on read.
        return (prefs.getStringSet(KEY_READ_NOTIF_IDS, emptySet()) ?: emptySet())
            .mapNotNull { it.toIntOrNull() }
            .toSet()
    }

    fun markNotificationLocallyRead(notificationId: Int) {
        // The set is built fresh and written back whole, because the set returned by getStringSet
        // must not be modified in place.
        val current = getLocallyReadNotificationIds().toMutableSet()
        current.add(notificationId)
        prefs.edit()
            .putStringSet(KEY_READ_NOTIF_IDS, current.map { it.toString() }.toSet())
            .apply()
    }

    /**
     * Adds the given ids and records the current time in one edit. The timestamp lets
     * isNotificationRead also treat older notifications that were missing from allIds as read.
     */
    fun markAllNotificationsLocallyRead(allIds: List<Int>) {
        val current = getLocallyReadNotificationIds().toMutableSet()
        current.addAll(allIds)
        prefs.edit()
            .putStringSet(KEY_READ_NOTIF_IDS, current.map { it.toString() }.toSet())
            .putLong(KEY_ALL_NOTIFS_READ_AT, System.currentTimeMillis())
            .apply()
    }

    /**
     * A notification counts as read if its id is in the local set, or if createdAt parses to a
     * time at or before the last mark-all. With no mark-all (timestamp 0), or with a null, blank
     * or unparsable createdAt, only the id set decides. Example: createdAt one hour before the
     * mark-all gives a smaller millisecond value and returns true; one second after returns false.
     */
    fun isNotificationRead(notificationId: Int, createdAt: String? = null): Boolean {
        // بررسی در لیست شناسه‌های خوانده‌شده
        if (getLocallyReadNotificationIds().contains(notificationId)) return true

        // بررسی زمانی: اگر پیام قبل از "خواندن همه" ساخته شده باشد
        val markAllTime = getAllNotificationsReadAt()
        if (markAllTime > 0L && !createdAt.isNullOrBlank()) {
            try {
                // The pattern has no zone, so createdAt is read as UTC.
                // parse(String) stops at the end of the pattern, so a suffix such as ".123Z" is
                // ignored. Example: "2024-05-01T10:00:00.5Z" parses as 10:00:00 UTC.
                val msgDate: Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .parse(createdAt)
                // Both sides are epoch milliseconds, matching the System.currentTimeMillis value
                // saved by markAllNotificationsLocallyRead.
                if (msgDate != null && msgDate.time <= markAllTime) return true
            } catch (_: Exception) {
            }
        }
        return false
    }

    /**
     * 0 means mark-all has never been used.
     */
    fun getAllNotificationsReadAt(): Long = prefs.getLong(KEY_ALL_NOTIFS_READ_AT, 0L)

    fun setNotificationsEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).apply()
    }

    /**
     * Returns null when nothing was ever saved, but an empty set after an empty selection was
     * saved. This lets callers tell no history apart from nothing selected.
     */
    fun getLastSelectedConnectors(): Set<Int>? {
        return prefs.getStringSet(KEY_LAST_SELECTED_CONNECTORS, null)
            ?.mapNotNull { it.toIntOrNull() }
            ?.toSet()
    }

    fun saveLastSelectedConnectors(connectors: Set<Int>) {
        prefs.edit()
            .putStringSet(KEY_LAST_SELECTED_CONNECTORS, connectors.map { it.toString() }.toSet())
            .apply()
    }

    fun isOnboardingSeen(): Boolean = prefs.getBoolean(KEY_ONBOARDING_SEEN, false)

    fun setOnboardingSeen(seen: Boolean) {
        prefs.edit().putBoolean(KEY_ONBOARDING_SEEN, seen).apply()
    }

    @get:JvmName("onboardingSeen") @set:JvmName("onboardingSeen")
    var onboardingSeen: Boolean
        get() = isOnboardingSeen()
        set(value) = setOnboardingSeen(value)

    fun isReferralPrompted(): Boolean = prefs.getBoolean(KEY_REFERRAL_PROMPTED, false)

    fun setReferralPrompted(prompted: Boolean) {
        prefs.edit().putBoolean(KEY_REFERRAL_PROMPTED, prompted).apply()
    }

    fun isWelcomeGiftSeen(): Boolean = prefs.getBoolean(KEY_WELCOME_GIFT_SEEN, false)

    fun setWelcomeGiftSeen(seen: Boolean) {
        prefs.edit().putBoolean(KEY_WELCOME_GIFT_SEEN, seen).apply()
    }

    @get:JvmName("welcomeGiftSeen") @set:JvmName("welcomeGiftSeen")
    var welcomeGiftSeen: Boolean
        get() = isWelcomeGiftSeen()
        set(value) = setWelcomeGiftSeen(value)

    /**
     * 0 means no rated version has been recorded.
     */
    fun getRatedVersionCode(): Long = prefs.getLong(KEY_RATED_VERSION_CODE, 0L)

    fun setRatedVersionCode(versionCode: Long) {
        prefs.edit().putLong(KEY_RATED_VERSION_CODE, versionCode).apply()
    }

    @get:JvmName("ratedVersionCode") @set:JvmName("ratedVersionCode")
    var ratedVersionCode: Long
        get() = getRatedVersionCode()
        set(value) = setRatedVersionCode(value)
}
