/*
 * Click listener that discards the clicked view and invokes the stored Unit-returning callback, so
 * the caller supplies the action.
 */
package app.dashboard;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MajInfoClickListener implements View.OnClickListener {
    public final Function0<Unit> majListener;

    public MajInfoClickListener(Function0<Unit> function0) {
        this.majListener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.majListener.invoke();
    }
}
