/*
 * Typed view references for fragment_melrirex_list, built only through inflate. inflate looks up
 * twelve views by id and passes them to the constructor by position. Views the constructor does
 * not store cannot be reached through the binding afterwards.
 */
package de.taldavo.esopledges.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.taldavo.esopledges.R;

/**
 * Stores the root, two buttons, title, search field, list and two sort buttons; the search bar,
 * cards and sort container are dropped.
 */
public final class FragmentMelrirexListBinding {
    /**
     * Fields are declared in a different order from the one the constructor assigns them in;
     * declaration order has no effect.
     */
    public final EditText melriRexListSearchField;
    public final Button clearFilterButton;
    public final RecyclerView melriRexRecycler;
    public final RadioButton sortByDungeonButton;
    public final RadioButton sortBySetButton;
    /**
     * filterButton and clearFilterButton are both plain Buttons, so swapping their lookups in
     * inflate would compile and bind them the wrong way round.
     */
    public final Button filterButton;
    public final AppCompatTextView listTitle;
    public final ConstraintLayout rootView;

    /**
     * Argument order differs from the field order; the search bar comes second and the cards after
     * the sort buttons.
     */
    public FragmentMelrirexListBinding(ConstraintLayout rootView, LinearLayout searchBar, Button clearFilterButton, Button filterButton, AppCompatTextView listTitle, EditText melriRexListSearchField, RecyclerView melriRexRecycler, RadioButton sortByDungeonButton, RadioButton sortBySetButton, CardView searchCard, CardView sortCard, ConstraintLayout sortContainer) {
        this.rootView = rootView;
        this.clearFilterButton = clearFilterButton;
        this.filterButton = filterButton;
        this.listTitle = listTitle;
        this.melriRexListSearchField = melriRexListSearchField;
        this.melriRexRecycler = melriRexRecycler;
        this.sortByDungeonButton = sortByDungeonButton;
        this.sortBySetButton = sortBySetButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMelrirexListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the ConstraintLayout root; parent only supplies
        // layout params unless attachToParent adds the root to it.
        View root = inflater.inflate(R.layout.fragment_melrirex_list, parent, false);
        // parent must be non-null here, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // The four unused lookups still run and still cast to their parameter types. A searchBar
        // that is not a LinearLayout, or a card that is not a CardView, throws ClassCastException
        // even though the result is discarded.
        return new FragmentMelrirexListBinding((ConstraintLayout) root, root.findViewById(R.id.searchBar),
                root.findViewById(R.id.clearFilterButton), root.findViewById(R.id.filterButton),
                root.findViewById(R.id.listTitle), root.findViewById(R.id.melriRexListSearchField),
                root.findViewById(R.id.melriRexRecycler), root.findViewById(R.id.sortByDungeonButton),
                root.findViewById(R.id.sortBySetButton), root.findViewById(R.id.searchCard),
                root.findViewById(R.id.sortCard), root.findViewById(R.id.sortContainer));
    }
}
