/*
 * Row holder for the monster-set list, keeping the row binding, the id of the pledge last bound
 * (set by the adapter, -1 until then) and a Handler. highlightPledge acts only when the requested
 * id matches the bound one: it paints the card white and schedules HighlightRootRunnable 1500 ms
 * later. Pending callbacks are cleared first, so a repeated highlight restarts the delay instead
 * of stacking runnables.
 */
package app.melrirex.dialogs;

import android.content.Context;
import android.os.Handler;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewholderMelriRexListBinding;
import de.taldavo.esopledges.R;

/**
 * Viewholder for an entry of the monster-set list
 */
public final class MelriRexViewHolder extends RecyclerView.ViewHolder {

    public final ViewholderMelriRexListBinding binding;
    public long pledgeId;
    public final Handler handler;

    public MelriRexViewHolder(ViewholderMelriRexListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        pledgeId = -1L;
        // The no-argument Handler binds to the looper of the thread that constructs the holder.
        handler = new Handler();
    }

    public final void highlightPledge(long pledgeId) {
        Context ctx = binding.getRoot().getContext();
        if (ctx == null) {
            return;
        }
        if (pledgeId == this.pledgeId) {
            CardView card = binding.melriRexCard;
            card.setBackgroundColor(ContextCompat.getColor(ctx, R.color.white));
            // Clears every pending callback on this handler, so only the newest highlight's
            // runnable runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(
                    new HighlightRootRunnable(ctx, card),
                    1500L
            );
        }
    }

}
