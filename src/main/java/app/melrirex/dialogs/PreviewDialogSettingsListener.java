/*
 * On tap, runs the preview dialog's settings callback and then dismisses the dialog.
 */
package app.melrirex.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDialogSettingsListener implements View.OnClickListener {
    public final PreviewOnlyDialog dialog;

    public PreviewDialogSettingsListener(PreviewOnlyDialog previewOnlyDialog) {
        this.dialog = previewOnlyDialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewOnlyDialog previewOnlyDialog = this.dialog;
        Intrinsics.checkNotNullParameter(previewOnlyDialog, "this$0");
        // The callback runs first, while the dialog is still showing.
        previewOnlyDialog.settingsCallback.invoke();
        previewOnlyDialog.dismiss();
    }
}
