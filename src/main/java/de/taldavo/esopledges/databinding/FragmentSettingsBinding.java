/*
 * Typed references for the fragment_settings tree, with bind as the only factory. The caller
 * inflates the layout itself and passes its root. bind then looks up thirteen views by id in the
 * constructor's parameter order.
 */
package de.taldavo.esopledges.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.taldavo.esopledges.R;

/**
 * Binding of the settings screen (layout fragment_settings): one field per view the fragment and
 * its listeners use.
 */
public final class FragmentSettingsBinding {
    /**
     * Field declaration order differs from the constructor's; only the constructor order has to
     * match bind.
     */
    public final AppCompatTextView buyText;
    public final AppCompatTextView notiTestTextView;
    public final CardView appInfoContainer;
    public final AppCompatImageView notificationIcon;
    public final AppCompatTextView notificationTimeLabel;
    public final AppCompatTextView notificationTitle;
    /**
     * Typed as the Material SwitchMaterial, so the view at notificationSwitch must be that class
     * or a subclass of it.
     */
    public final SwitchMaterial notificationSwitch;
    public final AppCompatTextView buyButtonWithPrice;
    public final AppCompatTextView contentListTextView;
    public final AppCompatTextView notificationTime;
    public final ConstraintLayout rootView;
    public final CardView appRateContainer;
    public final CardView otherAppsContainer;
    public final CheckBox rebootNotificationCheckBox;

    /**
     * Every argument is stored unchecked. A lookup that finds nothing leaves its field null, and
     * the first use of that field throws NullPointerException.
     */
    public FragmentSettingsBinding(ConstraintLayout rootView, CardView appInfoContainer, AppCompatTextView notificationTitle, AppCompatTextView buyText, AppCompatImageView notificationIcon, AppCompatTextView notificationTimeLabel, AppCompatTextView notificationTime, SwitchMaterial notificationSwitch, AppCompatTextView notiTestTextView, AppCompatTextView buyButtonWithPrice, AppCompatTextView contentListTextView, CardView appRateContainer, CardView otherAppsContainer, CheckBox rebootNotificationCheckBox) {
        this.rootView = rootView;
        this.appInfoContainer = appInfoContainer;
        this.notificationTitle = notificationTitle;
        this.buyText = buyText;
        this.notificationIcon = notificationIcon;
        this.notificationTimeLabel = notificationTimeLabel;
        this.notificationTime = notificationTime;
        this.notificationSwitch = notificationSwitch;
        this.notiTestTextView = notiTestTextView;
        this.buyButtonWithPrice = buyButtonWithPrice;
        this.contentListTextView = contentListTextView;
        this.appRateContainer = appRateContainer;
        this.otherAppsContainer = otherAppsContainer;
        this.rebootNotificationCheckBox = rebootNotificationCheckBox;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks each view up by its id in an inflated fragment_settings layout.
     */
    public static FragmentSettingsBinding bind(View rootView) {
        // The ConstraintLayout cast fails unless rootView is the layout's root. Seven lookups are
        // AppCompatTextView and three are CardView. Swapping two lookups of one type compiles and
        // binds them wrongly without any error, while a mismatch across types throws
        // ClassCastException.
        return new FragmentSettingsBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.appInfoContainer), rootView.findViewById(R.id.notificationTitle),
                rootView.findViewById(R.id.buyText), rootView.findViewById(R.id.notificationIcon),
                rootView.findViewById(R.id.notificationTimeLabel), rootView.findViewById(R.id.notificationTime),
                rootView.findViewById(R.id.notificationSwitch), rootView.findViewById(R.id.notiTestTextView),
                rootView.findViewById(R.id.buyButtonWithPrice), rootView.findViewById(R.id.contentListTextView),
                rootView.findViewById(R.id.appRateContainer), rootView.findViewById(R.id.otherAppsContainer),
                rootView.findViewById(R.id.rebootNotificationCheckBox));
    }
}
