package app.melrirex.dialogs;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.api.models.Pledge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click on a pledge item: in settings mode opens the preview dialog, otherwise reports the pledge
 * id.
 */
public final class PledgeItemClickListener implements View.OnClickListener {
    public final Context $context;
    public final boolean $hasBonus;
    public final Function1 $onSetClickedListener;
    public final Pledge $pledge;
    public final boolean $showSettings;
    public final Function0 $settingsCallback;

    public PledgeItemClickListener(boolean showSettings, Context context, boolean hasBonus, Function0 settingsCallback, Function1 onSetClickedListener, Pledge pledge) {
        this.$showSettings = showSettings;
        this.$context = context;
        this.$hasBonus = hasBonus;
        this.$settingsCallback = settingsCallback;
        this.$onSetClickedListener = onSetClickedListener;
        this.$pledge = pledge;
    }

    @Override
    public final void onClick(View view) {
        boolean showSettings = this.$showSettings;
        Function0 settingsCallback = this.$settingsCallback;
        Function1 onSetClickedListener = this.$onSetClickedListener;
        Pledge pledge = this.$pledge;
        // The context is only null-checked here; its value is read again from the field below.
        Intrinsics.checkNotNullParameter(this.$context, "$context");
        Intrinsics.checkNotNullParameter(settingsCallback, "$settingsCallback");
        Intrinsics.checkNotNullParameter(onSetClickedListener, "$onSetClickedListener");
        Intrinsics.checkNotNullParameter(pledge, "$pledge");
        // Settings mode returns early, so the set-click callback never fires for that click.
        if (showSettings) {
            new PreviewOnlyDialog(this.$context, this.$hasBonus, settingsCallback).show();
            return;
        }
        // A pledge without an id is reported as -1.
        Long id = pledge.getId();
        onSetClickedListener.invoke(Long.valueOf(id == null ? -1 : id.longValue()));
    }
}
