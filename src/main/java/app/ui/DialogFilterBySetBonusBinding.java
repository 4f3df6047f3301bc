/*
 * Holds the root layout and button of a filter dialog layout.
 */
package app.ui;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogFilterBySetBonusBinding {
    public final Button button;
    public final ConstraintLayout root;

    /**
     * The radio group and scroll view are accepted but not stored.
     */
    public DialogFilterBySetBonusBinding(ConstraintLayout rootView, RadioGroup donationTypeGroup, Button button, ScrollView scrollView) {
        this.root = rootView;
        this.button = button;
    }
}
