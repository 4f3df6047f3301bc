@file:JvmName("AppUtils")

package de.taldavo.esopledges.shared.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.Locale

private const val LOG_TAG = "AppLog"

/** The app's one preference file. */
private const val PREFS_FILE = "APP_PREFS"

fun log(msg: String) {
    Log.d(LOG_TAG, msg)
}

/** Stores [value] under [key] in the app's preferences, by its type. */
fun Context.putPref(key: String, value: Any) {
    // Each call opens its own editor; apply writes in the background, while later reads already
    // see the new value.
    val editor = getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
    // An unsupported type throws before apply, so the file is left unchanged.
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is String -> editor.putString(key, value)
        else -> throw IllegalArgumentException("no preference type for ${value.javaClass.name}")
    }
    editor.apply()
}

/** Reads [key] from the app's preferences as the type of [default], which it returns when unset. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Context.getPref(key: String, default: T): T {
    val prefs = getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    // The type comes from default, not from what was stored: reading a key stored as Int with a
    // Long default throws ClassCastException.
    return when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        is String -> prefs.getString(key, default) ?: default
        else -> throw IllegalArgumentException("no preference type for ${default.javaClass.name}")
    } as T
}

@JvmOverloads
fun Context.toast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}

/** A time span as readable text, e.g. "2 h 05 min 09 s". */
fun Context.formatDuration(millis: Long, withSeconds: Boolean): String {
    val seconds = millis / 1000L
    // Formats with the first configured locale, which decides the digits used.
    val locale = resources.configuration.locales[0]
    // Example: 7509000 ms is 7509 s, so 2 h, 7509 % 3600 = 309, 309 / 60 = 5 min and 9 s: "2 h 05
    // min 09 s". Hours do not wrap at 24, and negative input gives negative parts.
    val text = String.format(locale, "%d h %02d min", seconds / 3600L, seconds % 3600L / 60L)
    return if (withSeconds) String.format(locale, "%s %02d s", text, seconds % 60L) else text
}

/** The device's language code, e.g. "de" or "en". */
fun getDefaultSystemLanguage(): String = Locale.getDefault().language

fun EditText.focusAndShowKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the keyboard over the view; a search field is emptied too. */
fun View.hideKeyboard(clearFocus: Boolean) {
    // Any EditText is emptied, not only search fields, and before the keyboard is closed.
    if (this is EditText) text.clear()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
    // Focus is cleared after hiding, so the keyboard is closed against the still-focused view.
    if (clearFocus) clearFocus()
}

/** True while the fragment is added and has a context, else null: use it as a guard. */
val Fragment.isAttached: Boolean?
    get() = if (isAdded && context != null) true else null

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

fun startingWith(c: Char): StringBuilder = StringBuilder().append(c)
