package de.taldavo.esopledges.shared.utils

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * The pledge texts carry simple markup (`<em>`, `<u>`, links); null reads as an empty text.
 */
fun String?.getAsHtml(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * GONE, unlike INVISIBLE, also frees the view's layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
