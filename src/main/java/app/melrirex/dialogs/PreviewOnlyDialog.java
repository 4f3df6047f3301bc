/*
 * Alert dialog with a custom layout telling the user that content is preview-only. The constructor
 * drops the title bar and makes the window background transparent. onCreate inflates the layout,
 * picks the single-item or general message from isSingleItem, and passes the dialog itself to the
 * container and button listeners. onDetachedFromWindow releases the binding and builder, so they
 * exist only between creation and detach.
 */
package app.melrirex.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.DialogPreviewOnlyBinding;
import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog that signals preview-only to user
 */
public final class PreviewOnlyDialog extends AlertDialog {

    public DialogPreviewOnlyBinding binding;
    public AlertDialog.Builder builder;
    public final boolean isSingleItem;
    public final Function0<Unit> settingsCallback;

    public PreviewOnlyDialog(Context mContext, boolean isSingleItem, Function0<Unit> settingsCallback) {
        super(mContext);
        this.isSingleItem = isSingleItem;
        this.settingsCallback = settingsCallback;
        // Window features must be requested before content is set, so this stays in the
        // constructor, ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because setContentView attaches the root itself.
        binding = DialogPreviewOnlyBinding.inflate(
                LayoutInflater.from(getContext()), null,
                false
        );
        if (binding != null) {
            setContentView(binding.getRoot());
            // Tapping anywhere in the container closes the dialog; the button goes to settings and
            // then closes it.
            binding.clickContainer.setOnClickListener(new PreviewDialogCloseListener(this));

            // The dialog's findViewById only finds this view once setContentView has run above.
            AppCompatTextView previewOnlyMessage = (AppCompatTextView) findViewById(R.id.previewOnlyMessage);
            if (isSingleItem)
                previewOnlyMessage.setText(
                        getContext().getString(R.string.supporter_lock_dialog_msg_single_item));
            else
                previewOnlyMessage.setText(getContext().getString(R.string.supporter_lock_dialog_msg));

            // The button listener receives the dialog, which exposes settingsCallback as a public
            // field.
            binding.goToSettingsButton.setOnClickListener(new PreviewDialogSettingsListener(this));

            builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(true);
            if (builder != null) {
                builder.create();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.log("onDetachedFromWindow()");
        // After detach, binding is null; onCreate re-inflates it if the dialog is created again.
        binding = null;
        builder = null;
    }

}
