/*
 * Typed references for the fragment_legal tree; inflate creates the tree and delegates to bind,
 * which can also wrap an existing view.
 */
package de.taldavo.esopledges.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.taldavo.esopledges.R;

/**
 * Binding of the legal screen (layout fragment_legal): the root and the three texts.
 */
public final class FragmentLegalBinding {
    public final AppCompatTextView imprint;
    public final AppCompatTextView dataPrivacy;
    public final AppCompatTextView disclaimer;
    /**
     * A public field that callers read directly; this class has no getRoot().
     */
    public final ConstraintLayout root;

    /**
     * The parameters run disclaimer, dataPrivacy, imprint, the reverse of the field declarations.
     * bind must follow this order, and because all three are AppCompatTextView, a swap would not
     * fail.
     */
    public FragmentLegalBinding(ConstraintLayout root, AppCompatTextView disclaimer, AppCompatTextView dataPrivacy, AppCompatTextView imprint) {
        this.root = root;
        this.disclaimer = disclaimer;
        this.dataPrivacy = dataPrivacy;
        this.imprint = imprint;
    }

    public static FragmentLegalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the root, not parent, comes back; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLegalBinding bind(View root) {
        return new FragmentLegalBinding((ConstraintLayout) root, root.findViewById(R.id.disclaimer),
                root.findViewById(R.id.dataPrivacy), root.findViewById(R.id.imprint));
    }
}
