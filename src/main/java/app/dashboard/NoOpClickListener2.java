package app.dashboard;

import android.view.View;

/**
 * Shared stateless listener used to swallow clicks.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
