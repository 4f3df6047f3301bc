/*
 * Click listener that ignores the clicked view and calls the stored Function0 each time, so the
 * creator decides what the info control does.
 */
package app.dashboard;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrgarlagInfoClickListener implements View.OnClickListener {
    public final Function0<Unit> urgarlagListener;

    public UrgarlagInfoClickListener(Function0<Unit> function0) {
        this.urgarlagListener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.urgarlagListener.invoke();
    }
}
