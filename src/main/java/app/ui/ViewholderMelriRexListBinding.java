/*
 * Wraps the viewholder_melri_rex_list layout in typed references. inflate is the only factory: it
 * inflates without attaching, optionally adds the root to parent, and passes ten looked-up views
 * to the constructor, which stores all of them.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.taldavo.esopledges.R;

/**
 * Every field is public, rootView included, and the fields are declared in a different order from
 * the constructor; only the constructor's order matters.
 */
public final class ViewholderMelriRexListBinding {
    public final ConstraintLayout melriRexLayoutBySet;
    public final CardView melriRexCard;
    public final AppCompatTextView setName2;
    public final View bottomPlaceHolder;
    public final View topPlaceHolder;
    public final AppCompatTextView dungeonName2;
    public final AppCompatTextView setName;
    public final ConstraintLayout rootView;
    public final AppCompatTextView dungeonName;
    public final ConstraintLayout melriRexLayoutByDungeon;

    /**
     * Two placeholders are passed: bottomPlaceHolder comes second and topPlaceHolder last; swapping
     * them swaps the fields.
     */
    public ViewholderMelriRexListBinding(ConstraintLayout rootView, View bottomPlaceHolder, AppCompatTextView dungeonName, AppCompatTextView dungeonName2, CardView melriRexCard, ConstraintLayout melriRexLayoutByDungeon, ConstraintLayout melriRexLayoutBySet, AppCompatTextView setName, AppCompatTextView setName2, View topPlaceHolder) {
        // After the root, the arguments follow the alphabetical order of the view ids, which is
        // also the lookup order in inflate.
        this.rootView = rootView;
        this.bottomPlaceHolder = bottomPlaceHolder;
        this.dungeonName = dungeonName;
        this.dungeonName2 = dungeonName2;
        this.melriRexCard = melriRexCard;
        this.melriRexLayoutByDungeon = melriRexLayoutByDungeon;
        this.melriRexLayoutBySet = melriRexLayoutBySet;
        this.setName = setName;
        this.setName2 = setName2;
        this.topPlaceHolder = topPlaceHolder;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewholderMelriRexListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the ConstraintLayout root itself; parent only lends its
        // layout params.
        View root = inflater.inflate(R.layout.viewholder_melri_rex_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each name pair, dungeonName with dungeonName2 and setName with setName2, shares one
        // type. A swapped lookup would compile yet fill the wrong field; only the root cast and
        // mismatched view types fail at run time.
        return new ViewholderMelriRexListBinding((ConstraintLayout) root, root.findViewById(R.id.bottomPlaceHolder),
                root.findViewById(R.id.dungeonName), root.findViewById(R.id.dungeonName2),
                root.findViewById(R.id.melriRexCard), root.findViewById(R.id.melriRexLayoutByDungeon),
                root.findViewById(R.id.melriRexLayoutBySet), root.findViewById(R.id.setName),
                root.findViewById(R.id.setName2), root.findViewById(R.id.topPlaceHolder));
    }
}
