/*
 * Runnable that sets a dashboard card's background back to the transparent colour resource.
 * PledgeViewHolder.highlightDungeon posts it 1500 ms after it paints the card white, so a
 * highlight lasts about a second and a half.
 */
package app.dashboard;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import de.taldavo.esopledges.R;

public final class CardHighlightRunnable implements Runnable {
    public final Context context;
    public final CardView card;

    public CardHighlightRunnable(Context context, CardView cardView) {
        this.context = context;
        this.card = cardView;
    }

    @Override
    public final void run() {
        try {
            this.card.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
        } catch (Exception e) {
            // Failures while resetting the highlight are ignored.
        }
    }
}
