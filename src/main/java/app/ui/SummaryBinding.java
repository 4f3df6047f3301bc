package app.ui;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root, container and the four text views; the scroll view passed in is not kept.
 */
public final class SummaryBinding {
    public final ConstraintLayout container;
    public final AppCompatTextView priceText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootView;

    /**
     * The scroll view sits between subtitleText and priceText in the argument order; keep this in
     * mind when passing views.
     */
    public SummaryBinding(ConstraintLayout rootView, ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText, ScrollView scrollView, AppCompatTextView priceText, AppCompatTextView statusText) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
    }
}
