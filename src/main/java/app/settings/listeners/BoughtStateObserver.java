/*
 * Reacts to each purchase-state value from a LiveData source by restyling and rewiring the
 * settings screen's notification controls. True tints them with the primary color, hides the price
 * button and attaches the working listeners. False tints them creme, shows the price button,
 * forces the switch and checkbox off, stores the notification as inactive and attaches listeners
 * that show the lock toast. Every call replaces the listeners it sets, so the latest value decides
 * the behaviour.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import de.taldavo.esopledges.databinding.FragmentSettingsBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.shared.utils.HtmlKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class BoughtStateObserver implements Observer<Boolean> {
    public final SettingsFragment fragment;

    public BoughtStateObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean bought) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // getContext() is null while the fragment is detached; the value is then dropped and the
        // views keep their previous state.
        if (context != null) {
            FragmentSettingsBinding binding = fragment.getBinding();
            // A null value fails this check with an exception instead of reaching the unboxing in
            // the if below.
            Intrinsics.checkNotNullExpressionValue(bought, "it");
            // Purchased: the supporter settings are unlocked
            if (bought) {
                ColorStateList colorString = ContextCompat.getColorStateList(context, R.color.colorPrimary);
                binding.notificationTitle.setTextColor(colorString);
                binding.notificationIcon.setImageTintList(colorString);
                binding.notificationTimeLabel.setTextColor(colorString);
                binding.notificationTime.setTextColor(colorString);
                binding.notificationTime.setOnClickListener(new TimePickerClickListener(fragment));
                AppCompatTextView buyButtonWithPrice = binding.buyButtonWithPrice;
                Intrinsics.checkNotNullExpressionValue(buyButtonWithPrice, "buyButtonWithPrice");
                HtmlKt.hide(buyButtonWithPrice);
                binding.buyText.setText(fragment.getString(R.string.already_bought_text));
                // Listeners are replaced rather than added, so a later false value fully undoes
                // this wiring.
                binding.notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(fragment, context));
                binding.rebootNotificationCheckBox.setOnClickListener(new RebootNotificationClickListener(context, binding));
                binding.rebootNotificationCheckBox.setTextColor(colorString);
                binding.rebootNotificationCheckBox.setButtonTintList(colorString);
                return;
            }
            // Not purchased: lock the supporter settings and switch the notification off
            ColorStateList colorString2 = ContextCompat.getColorStateList(context, R.color.creme);
            binding.notificationTitle.setTextColor(colorString2);
            binding.notificationIcon.setImageTintList(colorString2);
            binding.notificationTimeLabel.setTextColor(colorString2);
            binding.notificationTime.setTextColor(colorString2);
            binding.notificationTime.setOnClickListener(new LockToastClickListener(context, fragment));
            AppCompatTextView buyButtonWithPrice = binding.buyButtonWithPrice;
            Intrinsics.checkNotNullExpressionValue(buyButtonWithPrice, "buyButtonWithPrice");
            HtmlKt.show(buyButtonWithPrice);
            binding.buyText.setText(fragment.getString(R.string.buy_text));
            // Unchecking happens before the locked listener is attached. If the switch was on, the
            // previously attached listener receives this change, and the locked listener's toast
            // is not shown for this programmatic reset.
            binding.notificationSwitch.setChecked(false);
            binding.notificationSwitch.setOnCheckedChangeListener(new LockedSwitchListener(binding, fragment, context));
            // Written even when the switch was already off, so the stored flag ends false whatever
            // the earlier listener did.
            AppUtils.putPref(context, "PREFS_NOTI_ACTIVE", false);
            binding.rebootNotificationCheckBox.setTextColor(colorString2);
            binding.rebootNotificationCheckBox.setButtonTintList(colorString2);
            binding.rebootNotificationCheckBox.setChecked(false);
            // The handler resets the checkbox and writes its flag, because the CheckBox has
            // already toggled itself before onClick runs.
            binding.rebootNotificationCheckBox.setOnClickListener(new NotificationLockClickListener(binding, context, fragment));
        }
    }

}
