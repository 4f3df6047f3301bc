package app.melrirex.dialogs;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.api.models.Pledge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click on a pledge item: a locked item opens the preview dialog, any other reports the pledge
 * id.
 */
public final class PledgeItemClickListener implements View.OnClickListener {
    public final Context context;
    public final boolean isSingleItem;
    public final Function1 onSetClickedListener;
    public final Pledge pledge;
    public final boolean locked;
    public final Function0 settingsCallback;

    public PledgeItemClickListener(boolean locked, Context context, boolean isSingleItem, Function0 settingsCallback, Function1 onSetClickedListener, Pledge pledge) {
        this.locked = locked;
        this.context = context;
        this.isSingleItem = isSingleItem;
        this.settingsCallback = settingsCallback;
        this.onSetClickedListener = onSetClickedListener;
        this.pledge = pledge;
    }

    @Override
    public final void onClick(View view) {
        boolean locked = this.locked;
        Function0 settingsCallback = this.settingsCallback;
        Function1 onSetClickedListener = this.onSetClickedListener;
        Pledge pledge = this.pledge;
        // The context is only null-checked here; its value is read again from the field below.
        Intrinsics.checkNotNullParameter(this.context, "$context");
        Intrinsics.checkNotNullParameter(settingsCallback, "$settingsCallback");
        Intrinsics.checkNotNullParameter(onSetClickedListener, "$onSetClickedListener");
        Intrinsics.checkNotNullParameter(pledge, "$pledge");
        // A locked item returns early, so the set-click callback never fires for that click.
        if (locked) {
            new PreviewOnlyDialog(this.context, this.isSingleItem, settingsCallback).show();
            return;
        }
        // A pledge without an id is reported as -1.
        Long id = pledge.getId();
        onSetClickedListener.invoke(Long.valueOf(id == null ? -1 : id.longValue()));
    }
}
