/*
 * Runnable that sets a card's background to the app's transparent color, holding the context for
 * the color lookup and the card to change.
 */
package app.melrirex.dialogs;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import de.taldavo.esopledges.R;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightRootRunnable implements Runnable {
    public final Context context;
    public final CardView card;

    public HighlightRootRunnable(Context context, CardView cardView) {
        this.context = context;
        this.card = cardView;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // CardView is a FrameLayout, so the generic setBackgroundColor applies.
        FrameLayout frameLayout = this.card;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(frameLayout, "$rootToHighlight");
        // Restores a transparent background; failures are ignored.
        try {
            frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        } catch (Exception ignored) {
        }
    }
}
