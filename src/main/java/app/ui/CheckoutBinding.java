/*
 * Holds three views from a checkout-style layout: its root, an inner content layout and the
 * confirm button.
 */
package app.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckoutBinding {
    public final Button confirmButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;

    /**
     * Takes ten views in layout order but keeps only rootView, contentLayout and confirmButton;
     * the rest are accepted and dropped.
     */
    public CheckoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, Button confirmButton, AppCompatTextView titleText, AppCompatImageView closeImageView, AppCompatImageView actionImageView, AppCompatTextView subtitleText, AppCompatTextView summaryText, LinearLayout buttonsContainer, ScrollView scrollView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
    }
}
