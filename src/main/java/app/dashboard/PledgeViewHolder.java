/*
 * Recycler view holder for one dashboard day. It keeps the item binding together with three
 * pledges and two date strings, which the bind code sets through the setters. highlightDungeon
 * compares a title against the first, second and third pledge in that order and flashes the
 * matching maj, glirion or urgarlag card white, and CardHighlightRunnable restores the card
 * afterwards. animateViews fades a group of views in or out and is driven by toggles such as
 * UrgarlagSetToggle.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PledgeItemBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.api.models.Pledge;

import androidx.core.content.ContextCompat;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import de.taldavo.esopledges.shared.utils.HtmlKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PledgeViewHolder extends RecyclerView.ViewHolder {
    public final PledgeItemBinding binding;
    /**
     * The pledges stay null until they are set. highlightDungeon treats a null pledge as having a
     * null title, which never equals the non-null name it is given.
     */
    public Pledge firstPledge;
    public String mainDate;
    public String dateString;
    public Pledge secondPledge;
    public Pledge thirdPledge;

    public PledgeViewHolder(PledgeItemBinding pledgeItemBinding) {
        super(pledgeItemBinding.getRoot());
        Intrinsics.checkNotNullParameter(pledgeItemBinding, "binding");
        this.binding = pledgeItemBinding;
        // The dates start as empty strings rather than null, so share text that is built before a
        // bind still has a string to append.
        this.mainDate = "";
        this.dateString = "";
    }

    public final PledgeItemBinding getBinding() {
        return this.binding;
    }

    /** The day's date, which the share text names. */
    public final void setMainDate(String mainDate) {
        this.mainDate = mainDate;
    }

    public final String getDateString() {
        return this.dateString;
    }

    public final void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public final Pledge getFirstPledge() {
        return this.firstPledge;
    }

    public final void setFirstPledge(Pledge pledge) {
        this.firstPledge = pledge;
    }

    public final Pledge getSecondPledge() {
        return this.secondPledge;
    }

    public final void setSecondPledge(Pledge pledge) {
        this.secondPledge = pledge;
    }

    public final Pledge getThirdPledge() {
        return this.thirdPledge;
    }

    public final void setThirdPledge(Pledge pledge) {
        this.thirdPledge = pledge;
    }

    /**
     * Only the first match counts, so if two pledges share the title, only the earlier card is
     * lit. Nothing happens when the root view has no context or when no pledge matches.
     */
    public final void highlightDungeon(String str) {
        Intrinsics.checkNotNullParameter(str, "dungeonName");
        Context context = this.binding.getRoot().getContext();
        if (context == null) {
            return;
        }
        Pledge pledge = this.firstPledge;
        CardView cardView = null;
        if (Intrinsics.areEqual(pledge == null ? null : pledge.getTitle(), str)) {
            cardView = this.binding.majCard;
        } else {
            Pledge pledge2 = this.secondPledge;
            if (Intrinsics.areEqual(pledge2 == null ? null : pledge2.getTitle(), str)) {
                cardView = this.binding.glirionCard;
            } else {
                Pledge pledge3 = this.thirdPledge;
                if (Intrinsics.areEqual(pledge3 == null ? null : pledge3.getTitle(), str)) {
                    cardView = this.binding.urgarlagCard;
                }
            }
        }
        if (cardView != null) {
            cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            // The reset runs on the root view's handler 1500 ms later. A second highlight within
            // that time repaints the card white and queues another reset.
            this.binding.getRoot().postDelayed(new CardHighlightRunnable(context, cardView), 1500);
        }
    }

    /**
     * When z is true the views fade in over 200 ms and are shown; when it is false they fade out
     * and are hidden. beginDelayedTransition must come before the visibility changes so the
     * transition can capture both states.
     */
    public final void animateViews(PledgeItemBinding pledgeItemBinding, List<? extends View> list, boolean z) {
        // Both fades get every view as a target, but only one is started.
        Fade fade = new Fade(Fade.IN);
        Fade fade2 = new Fade(Fade.OUT);
        fade.setDuration(200L);
        fade2.setDuration(200L);
        for (View view : list) {
            fade.addTarget(view);
            fade2.addTarget(view);
        }
        if (z) {
            TransitionManager.beginDelayedTransition(pledgeItemBinding.getRoot(), fade);
            for (View view2 : list) {
                HtmlKt.show(view2);
            }
            return;
        }
        TransitionManager.beginDelayedTransition(pledgeItemBinding.getRoot(), fade2);
        for (View view3 : list) {
            HtmlKt.hide(view3);
        }
    }
}
