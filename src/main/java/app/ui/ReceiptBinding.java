/*
 * Holds a receipt layout's root and its title, subtitle and amount texts.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReceiptBinding {
    public final AppCompatTextView amountText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootView;

    /**
     * The three texts share one type and are kept in title, subtitle, amount order;
     * detailsContainer, scrollView and container are accepted but not stored.
     */
    public ReceiptBinding(ConstraintLayout rootView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView amountText, LinearLayout detailsContainer, ScrollView scrollView, ConstraintLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }
}
