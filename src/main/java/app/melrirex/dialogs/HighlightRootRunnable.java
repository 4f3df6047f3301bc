package app.melrirex.dialogs;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import de.taldavo.esopledges.R;

/**
 * Posted task that puts a highlighted card back to a transparent background.
 */
public final class HighlightRootRunnable implements Runnable {
    public final Context $context;
    public final CardView $rootToHighlight;

    public HighlightRootRunnable(Context context, CardView cardView) {
        this.$context = context;
        this.$rootToHighlight = cardView;
    }

    @Override
    public final void run() {
        Context context = this.$context;
        FrameLayout frameLayout = this.$rootToHighlight;
        i.s.c.h_2.e(context, "$context");
        i.s.c.h_2.e(frameLayout, "$rootToHighlight");
        // Restores a transparent background; failures are ignored.
        try {
            // Any exception from looking up the color or setting it is swallowed, so a late run
            // cannot crash.
            frameLayout.setBackgroundColor(f.h.c.a.a(context, R.color.transparent));
        } catch (Exception ignored) {
        }
    }
}
