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
     * The scroll view sits between questGiver and setInfo in the argument order; keep this in
     * mind when passing views.
     */
    public SummaryBinding(ConstraintLayout rootView, ConstraintLayout container, AppCompatTextView dungeon, AppCompatTextView questGiver, ScrollView scrollView, AppCompatTextView setInfo, AppCompatTextView setTitle) {
        this.root = rootView;
        this.container = container;
        this.dungeon = dungeon;
        this.questGiver = questGiver;
        this.setInfo = setInfo;
        this.setTitle = setTitle;
    }
}
