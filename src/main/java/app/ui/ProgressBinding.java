/*
 * Holds every view passed in from a progress card layout: the root, two dividers, title and
 * message texts, the card with its top and bottom sections, and percent and count texts.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressBinding {
    public final ConstraintLayout bottomLayout;
    public final CardView card;
    public final AppCompatTextView countText;
    public final View divider;
    public final View footerDivider;
    public final AppCompatTextView messageText;
    public final AppCompatTextView percentText;
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;
    public final ConstraintLayout topLayout;

    /**
     * All ten arguments are stored. divider comes second and footerDivider last; because both are
     * plain Views, and several text views share one type, a swapped argument compiles but binds
     * the wrong view.
     */
    public ProgressBinding(ConstraintLayout rootView, View divider, AppCompatTextView titleText, AppCompatTextView messageText, CardView card, ConstraintLayout topLayout, ConstraintLayout bottomLayout, AppCompatTextView percentText, AppCompatTextView countText, View footerDivider) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
        this.card = card;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.percentText = percentText;
        this.countText = countText;
        this.footerDivider = footerDivider;
    }
}
