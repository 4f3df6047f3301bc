package app.melrirex.dialogs;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.api.models.Pledge;

/**
 * Click on a pledge item: in settings mode opens the preview dialog, otherwise reports the pledge
 * id.
 */
public final class PledgeItemClickListener implements View.OnClickListener {
    public final Context $context;
    public final boolean $hasBonus;
    public final i.s.b.l_2 $onSetClickedListener;
    public final Pledge $pledge;
    public final boolean $showSettings;
    public final i.s.b.a $settingsCallback;

    public PledgeItemClickListener(boolean showSettings, Context context, boolean hasBonus, i.s.b.a settingsCallback, i.s.b.l_2 onSetClickedListener, Pledge pledge) {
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
        i.s.b.a settingsCallback = this.$settingsCallback;
        i.s.b.l_2 onSetClickedListener = this.$onSetClickedListener;
        Pledge pledge = this.$pledge;
        // The context is only null-checked here; its value is read again from the field below.
        i.s.c.h_2.e(this.$context, "$context");
        i.s.c.h_2.e(settingsCallback, "$settingsCallback");
        i.s.c.h_2.e(onSetClickedListener, "$onSetClickedListener");
        i.s.c.h_2.e(pledge, "$pledge");
        // Settings mode returns early, so the set-click callback never fires for that click.
        if (showSettings) {
            new PreviewOnlyDialog(this.$context, this.$hasBonus, settingsCallback).show();
            return;
        }
        // A pledge without an id is reported as -1.
        Long id = pledge.getId();
        onSetClickedListener.i(Long.valueOf(id == null ? -1 : id.longValue()));
    }
}
