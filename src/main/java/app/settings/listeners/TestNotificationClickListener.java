/*
 * Sends a broadcast to AlarmReceiver on click, with the boolean extra noti_test set to true.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.taldavo.esopledges.components.broadcast.AlarmReceiver;
import de.taldavo.esopledges.components.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TestNotificationClickListener implements View.OnClickListener {
    public final Context context;

    public TestNotificationClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Naming the receiver class makes the intent explicit, so it goes only to that component
        // and needs no action string.
        context.sendBroadcast(new Intent(context, AlarmReceiver.class).putExtra("noti_test", true));
    }

}
