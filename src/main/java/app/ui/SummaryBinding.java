package app.ui;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root, container and the four text views; the scroll view passed in is not kept.
 */
public final class SummaryBinding {
    public final ConstraintLayout container;
    public final AppCompatTextView setInfo;
    public final AppCompatTextView setTitle;
    public final AppCompatTextView questGiver;
    public final AppCompatTextView dungeon;
    public final ConstraintLayout root;

    /**
     * The scroll view sits between subtitleText and priceText in the argument order; keep this in
     * mind when passing views.
     */
    public SummaryBinding(ConstraintLayout rootView, ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText, ScrollView scrollView, AppCompatTextView priceText, AppCompatTextView statusText) {
        this.root = rootView;
        this.container = container;
        this.dungeon = titleText;
        this.questGiver = subtitleText;
        this.setInfo = priceText;
        this.setTitle = statusText;
    }
}
