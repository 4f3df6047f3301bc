/*
 * Typed references for fragment_welcome, created only through inflate; WelcomeFragment calls it
 * with attachToParent false and returns the root from onCreateView.
 */
package de.taldavo.esopledges.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import de.taldavo.esopledges.R;

/**
 * Binding of fragment_welcome: the first start's welcome text and its dismiss button.
 */
public final class FragmentWelcomeBinding {
    /**
     * Private root; getRoot() returns it as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final AppCompatButton welcomeDismissButton;

    public FragmentWelcomeBinding(LinearLayout rootView, AppCompatButton welcomeDismissButton) {
        this.rootView = rootView;
        this.welcomeDismissButton = welcomeDismissButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires a LinearLayout root, and the button lookup is typed as
        // AppCompatButton, so another view class at that id throws ClassCastException.
        return new FragmentWelcomeBinding((LinearLayout) root, root.findViewById(R.id.welcomeDismissButton));
    }
}
