/*
 * Dismisses the preview dialog it holds when its view is tapped, with no other effect; the held
 * dialog must be non-null at click time.
 */
package app.melrirex.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDialogCloseListener implements View.OnClickListener {
    public final PreviewOnlyDialog dialog;

    public PreviewDialogCloseListener(PreviewOnlyDialog previewOnlyDialog) {
        this.dialog = previewOnlyDialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewOnlyDialog previewOnlyDialog = this.dialog;
        Intrinsics.checkNotNullParameter(previewOnlyDialog, "this$0");
        previewOnlyDialog.dismiss();
    }
}
