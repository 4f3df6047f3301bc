/*
 * Wraps one pledge_item tree, whose root is a ScrollView, in typed view references. bind looks up
 * twenty-three views by id in the constructor's parameter order, and inflate creates the tree
 * first and then calls bind. The card fields repeat one pattern under three prefixes. A view added
 * for one card therefore needs a field, a parameter and a lookup, each in a matching position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import de.taldavo.esopledges.R;

/**
 * Binding of pledge_item, one dashboard day: the date, the share button and a card for each of the
 * three pledges (maj = Ragath, glirion, urgarlag) with quest giver, title, monster set, its info
 * button, the set bonuses and the hard mode text.
 */
public final class PledgeItemBinding {
    /**
     * Private; exposed only as the ScrollView that getRoot() returns.
     */
    private final ScrollView rootView;
    /**
     * The maj group is the card plus six child views, in the order quest giver, title, set title,
     * info button, sets, hard mode.
     */
    public final CardView majCard;
    public final TextView majQuestGiver;
    public final TextView majTitle;
    public final TextView majSetTitle;
    public final AppCompatImageView majInfoButton;
    public final AppCompatTextView majSets;
    public final AppCompatTextView majHardMode;
    /**
     * The glirion group uses the same seven-view pattern and order as maj.
     */
    public final CardView glirionCard;
    public final TextView glirionQuestGiver;
    public final TextView glirionTitle;
    public final TextView glirionSetTitle;
    public final AppCompatImageView glirionInfoButton;
    public final AppCompatTextView glirionSets;
    public final AppCompatTextView glirionHardMode;
    /**
     * The urgarlag group repeats the same pattern.
     */
    public final CardView urgarlagCard;
    public final TextView urgarlagQuestGiver;
    public final TextView urgarlagTitle;
    public final TextView urgarlagSetTitle;
    public final AppCompatImageView urgarlagInfoButton;
    public final AppCompatTextView urgarlagSets;
    public final AppCompatTextView urgarlagHardMode;
    /**
     * date and share lie outside the three groups and come last in both the constructor and bind.
     */
    public final TextView date;
    public final TextView share;

    /**
     * Assigns each argument to the field of the same name with no checks; a null lookup result
     * stays null.
     */
    public PledgeItemBinding(ScrollView rootView, CardView majCard, TextView majQuestGiver, TextView majTitle, TextView majSetTitle, AppCompatImageView majInfoButton, AppCompatTextView majSets, AppCompatTextView majHardMode, CardView glirionCard, TextView glirionQuestGiver, TextView glirionTitle, TextView glirionSetTitle, AppCompatImageView glirionInfoButton, AppCompatTextView glirionSets, AppCompatTextView glirionHardMode, CardView urgarlagCard, TextView urgarlagQuestGiver, TextView urgarlagTitle, TextView urgarlagSetTitle, AppCompatImageView urgarlagInfoButton, AppCompatTextView urgarlagSets, AppCompatTextView urgarlagHardMode, TextView date, TextView share) {
        this.rootView = rootView;
        this.majCard = majCard;
        this.majQuestGiver = majQuestGiver;
        this.majTitle = majTitle;
        this.majSetTitle = majSetTitle;
        this.majInfoButton = majInfoButton;
        this.majSets = majSets;
        this.majHardMode = majHardMode;
        this.glirionCard = glirionCard;
        this.glirionQuestGiver = glirionQuestGiver;
        this.glirionTitle = glirionTitle;
        this.glirionSetTitle = glirionSetTitle;
        this.glirionInfoButton = glirionInfoButton;
        this.glirionSets = glirionSets;
        this.glirionHardMode = glirionHardMode;
        this.urgarlagCard = urgarlagCard;
        this.urgarlagQuestGiver = urgarlagQuestGiver;
        this.urgarlagTitle = urgarlagTitle;
        this.urgarlagSetTitle = urgarlagSetTitle;
        this.urgarlagInfoButton = urgarlagInfoButton;
        this.urgarlagSets = urgarlagSets;
        this.urgarlagHardMode = urgarlagHardMode;
        this.date = date;
        this.share = share;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Gives the same result as inflating elsewhere and calling bind, apart from the optional
     * addView.
     */
    public static PledgeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the ScrollView root; when attachToParent is
        // true, the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.pledge_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PledgeItemBinding bind(View root) {
        // The cast fails unless the root is a ScrollView. Each findViewById takes its type from
        // the parameter it fills, so a TextView at an id where an AppCompatImageView is expected
        // throws ClassCastException.
        return new PledgeItemBinding((ScrollView) root,
                root.findViewById(R.id.majCard),
                root.findViewById(R.id.majQuestGiver),
                root.findViewById(R.id.majTitle),
                root.findViewById(R.id.majSetTitle),
                root.findViewById(R.id.majInfoButton),
                root.findViewById(R.id.majSets),
                root.findViewById(R.id.majHardMode),
                root.findViewById(R.id.glirionCard),
                root.findViewById(R.id.glirionQuestGiver),
                root.findViewById(R.id.glirionTitle),
                root.findViewById(R.id.glirionSetTitle),
                root.findViewById(R.id.glirionInfoButton),
                root.findViewById(R.id.glirionSets),
                root.findViewById(R.id.glirionHardMode),
                root.findViewById(R.id.urgarlagCard),
                root.findViewById(R.id.urgarlagQuestGiver),
                root.findViewById(R.id.urgarlagTitle),
                root.findViewById(R.id.urgarlagSetTitle),
                root.findViewById(R.id.urgarlagInfoButton),
                root.findViewById(R.id.urgarlagSets),
                root.findViewById(R.id.urgarlagHardMode),
                root.findViewById(R.id.date),
                root.findViewById(R.id.share));
    }
}
