package app.melrirex.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel in the preview dialog: dismisses without running the settings callback.
 */
public final class SettingsDialogCancelListener implements View.OnClickListener {
    public final PreviewOnlyDialog dialog;

    public SettingsDialogCancelListener(PreviewOnlyDialog previewOnlyDialog) {
        this.dialog = previewOnlyDialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewOnlyDialog previewOnlyDialog = this.dialog;
        Intrinsics.checkNotNullParameter(previewOnlyDialog, "this$0");
        previewOnlyDialog.dismiss();
    }
}
