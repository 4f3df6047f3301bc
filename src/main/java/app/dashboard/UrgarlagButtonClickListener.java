/*
 * Click listener that drops the clicked view and invokes the supplied urgarlag callback, so the
 * action is chosen by whoever builds it.
 */
package app.dashboard;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrgarlagButtonClickListener implements View.OnClickListener {
    public final Function0<Unit> urgarlagListener;

    public UrgarlagButtonClickListener(Function0<Unit> function0) {
        this.urgarlagListener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.urgarlagListener.invoke();
    }
}
