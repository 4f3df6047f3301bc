/*
 * inflate builds the dialog_preview_only tree and looks up ten views by id. There is no separate
 * bind method, so a tree that is already inflated cannot be wrapped.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.taldavo.esopledges.R;

/**
 * Keeps only the root, click container and settings button; the title, images, texts, buttons
 * container and scroll view are not stored.
 */
public final class DialogPreviewOnlyBinding {
    public final Button goToSettingsButton;
    public final ConstraintLayout clickContainer;
    public final ConstraintLayout rootView;

    /**
     * Arguments are matched by position, so the lookup order in inflate must follow this parameter
     * list.
     */
    public DialogPreviewOnlyBinding(ConstraintLayout rootView, ConstraintLayout clickContainer, Button goToSettingsButton, AppCompatTextView titleText, AppCompatImageView closeImageView, AppCompatImageView actionImageView, AppCompatTextView subtitleText, AppCompatTextView summaryText, LinearLayout buttonsContainer, ScrollView scrollView) {
        this.rootView = rootView;
        this.clickContainer = clickContainer;
        this.goToSettingsButton = goToSettingsButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogPreviewOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself while still taking
        // layout params from parent; passing true would return parent instead.
        View root = inflater.inflate(R.layout.dialog_preview_only, parent, false);
        // When this is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws if the layout root is not a ConstraintLayout. An id missing from the
        // layout yields null, which is stored without a check.
        return new DialogPreviewOnlyBinding((ConstraintLayout) root, root.findViewById(R.id.clickContainer),
                root.findViewById(R.id.goToSettingsButton), root.findViewById(R.id.previewOnlyTitle),
                root.findViewById(R.id.closeImage), root.findViewById(R.id.lockImage),
                root.findViewById(R.id.previewOnlySubtitle), root.findViewById(R.id.previewOnlyMessage),
                root.findViewById(R.id.buttonsContainer), root.findViewById(R.id.scrollView));
    }
}
