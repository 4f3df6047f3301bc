/*
 * Click listener that ignores the clicked view and invokes the wrapped untyped Function0 on each
 * click.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class MajButtonClickListener implements View.OnClickListener {
    public final Function0 majListener;

    public MajButtonClickListener(Function0 function0) {
        this.majListener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.majListener.invoke();
    }
}
