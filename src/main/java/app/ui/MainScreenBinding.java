/*
 * Holds the main screen views used directly: the root layout, two buttons, a title, an email
 * input, the pledge list and two radio buttons.
 */
package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MainScreenBinding {
    public final EditText emailInput;
    public final Button primaryButton;
    public final RecyclerView pledgeList;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final Button secondaryButton;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootView;

    /**
     * Of the twelve arguments, emailForm, cardOne, cardTwo and detailsContainer are dropped.
     * primaryButton comes before secondaryButton and radioOne before radioTwo, and swapping two
     * arguments of the same type still compiles.
     */
    public MainScreenBinding(ConstraintLayout rootView, LinearLayout emailForm, Button primaryButton, Button secondaryButton, AppCompatTextView titleText, EditText emailInput, RecyclerView pledgeList, RadioButton radioOne, RadioButton radioTwo, CardView cardOne, CardView cardTwo, ConstraintLayout detailsContainer) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.pledgeList = pledgeList;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
    }
}
