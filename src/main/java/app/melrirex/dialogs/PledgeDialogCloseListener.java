/*
 * Closes the pledge dialog it was built with; MelriRexDialog puts one on its container, so any tap
 * there dismisses it.
 */
package app.melrirex.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PledgeDialogCloseListener implements View.OnClickListener {
    public final MelriRexDialog dialog;

    public PledgeDialogCloseListener(MelriRexDialog melriRexDialog) {
        this.dialog = melriRexDialog;
    }

    @Override
    public final void onClick(View view) {
        MelriRexDialog melriRexDialog = this.dialog;
        Intrinsics.checkNotNullParameter(melriRexDialog, "this$0");
        melriRexDialog.dismiss();
    }
}
