/*
 * Click listener that ignores the clicked view and runs the stored Function0 callback, so the
 * caller supplies the action for the info control.
 */
package app.dashboard;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlirionInfoClickListener implements View.OnClickListener {
    public final Function0<Unit> glirionListener;

    public GlirionInfoClickListener(Function0<Unit> function0) {
        this.glirionListener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.glirionListener.invoke();
    }
}
