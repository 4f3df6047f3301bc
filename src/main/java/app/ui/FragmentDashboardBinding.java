/*
 * Wraps the fragment_dashboard layout in typed view references. inflate creates the tree and
 * delegates to bind, which can also wrap a tree inflated elsewhere. Both paths end in one
 * constructor call with thirteen views in parameter order.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.taldavo.esopledges.R;

/**
 * Binding of fragment_dashboard (FragmentDashboardBinding): title bar, search, monster set entry, the day list and its
 * navigation buttons.
 */
public final class FragmentDashboardBinding {
    /**
     * Private, unlike the other fields; reach it through getRoot().
     */
    private final ConstraintLayout rootView;
    public final TextView appTitle;
    public final ImageView menuButton;
    public final ImageView searchButton;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final EditText searchField;
    public final ImageView helmetIcon;
    public final TextView monsterSetsTitleViewDashboard;
    public final RecyclerView pledgeRecycler;
    public final AppCompatButton buttonPrev;
    public final AppCompatButton buttonToday;
    public final AppCompatButton buttonNext;

    /**
     * Stores every argument as given, with no null checks, so a view absent from the layout leaves
     * its field null.
     */
    public FragmentDashboardBinding(ConstraintLayout rootView, TextView appTitle, ImageView menuButton, ImageView searchButton, ImageView primaryIcon, ImageView secondaryIcon, EditText searchField, ImageView helmetIcon, TextView monsterSetsTitleViewDashboard, RecyclerView pledgeRecycler, AppCompatButton buttonPrev, AppCompatButton buttonToday, AppCompatButton buttonNext) {
        this.rootView = rootView;
        this.appTitle = appTitle;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.searchField = searchField;
        this.helmetIcon = helmetIcon;
        this.monsterSetsTitleViewDashboard = monsterSetsTitleViewDashboard;
        this.pledgeRecycler = pledgeRecycler;
        this.buttonPrev = buttonPrev;
        this.buttonToday = buttonToday;
        this.buttonNext = buttonNext;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent; parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // Adding the root by hand keeps the return value the same in both cases; parent must be
        // non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById takes each view type from the matching constructor parameter. An id bound to a
     * different view class therefore throws ClassCastException here, and the root must be a
     * ConstraintLayout.
     */
    public static FragmentDashboardBinding bind(View root) {
        // Arguments must keep the constructor's order. Swapping two views of the same type, such
        // as buttonPrev and buttonNext, compiles but binds them to the wrong fields.
        return new FragmentDashboardBinding((ConstraintLayout) root,
                root.findViewById(R.id.appTitle), root.findViewById(R.id.menuButton),
                root.findViewById(R.id.searchButton), root.findViewById(R.id.primaryIcon),
                root.findViewById(R.id.secondaryIcon), root.findViewById(R.id.searchField),
                root.findViewById(R.id.helmetIcon), root.findViewById(R.id.monsterSetsTitleViewDashboard),
                root.findViewById(R.id.pledgeRecycler), root.findViewById(R.id.buttonPrev),
                root.findViewById(R.id.buttonToday), root.findViewById(R.id.buttonNext));
    }
}
