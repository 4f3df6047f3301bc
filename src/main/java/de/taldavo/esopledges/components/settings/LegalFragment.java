/*
 * Shows the legal screen: onCreateView inflates the layout binding and stores it in an
 * auto-cleared holder, and onViewCreated reads it back to fill three text views. The disclaimer
 * text is prefixed with the app's version name, looked up through the package manager, with "Ver.
 * ?" kept when that lookup throws NameNotFoundException.
 */
package de.taldavo.esopledges.components.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.billing.BaseFragment;
import de.taldavo.esopledges.databinding.FragmentLegalBinding;

import de.taldavo.esopledges.R;
import de.taldavo.esopledges.shared.utils.AutoClearedValue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import de.taldavo.esopledges.shared.utils.AppUtils;

/**
 * Displays important legal information.
 */
public final class LegalFragment extends BaseFragment {

  /**
   * Holds the view binding; every read and write goes through bindingProperties[0], and
   * onCreateView sets it before onViewCreated reads it in the fragment lifecycle.
   */
  public final AutoClearedValue binding = AppUtils.autoCleared(this);

  /**
   * Property reference handed to the holder's getValue and setValue, naming the binding property
   * and its getter signature.
   */
  public static final KProperty<Object>[] bindingProperties = new KProperty[]{
    new MutablePropertyReference1Impl(LegalFragment.class, "binding",
      "getBinding()Lde/taldavo/esopledges/databinding/FragmentLegalBinding;", 0)
  };

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    FragmentLegalBinding legalBinding = FragmentLegalBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(legalBinding, "inflate(inflater, container, false)");
    // The binding is stored first and then read back, so the returned root belongs to the same
    // binding that onViewCreated fills.
    binding.setValue(this, bindingProperties[0], legalBinding);
    return ((FragmentLegalBinding) binding.getValue(this, bindingProperties[0])).root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    FragmentLegalBinding legalBinding = (FragmentLegalBinding) binding.getValue(this, bindingProperties[0]);
    Boolean attached = AppUtils.isAttached(this);
    if (attached != null) {
        // Fallback kept when getPackageInfo throws NameNotFoundException.
        String versionText = "Ver. ?";
        try {
            final Context context = getContext();
            String versionName = null;
            if (context != null) {
                final PackageManager manager = context.getPackageManager();
                if (manager != null) {
                    final Context current = getContext();
                    Intrinsics.checkNotNull(current);
                    PackageInfo info = manager.getPackageInfo(current.getPackageName(), 0);
                    if (info != null) {
                        versionName = info.versionName;
                    }
                }
            }
            // If no context, manager or package info was found, versionName is still null and
            // stringPlus yields "Ver. null" rather than the fallback.
            versionText = Intrinsics.stringPlus("Ver. ", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // keep the fallback version text
        }

        // Four line breaks put space between the version line and the disclaimer body, which share
        // one text view.
        final String version = versionText + "\n\n\n\n";
        final String disclaimer =
          version + getString(R.string.disclaimer);
        final String dataPrivacy = getString(R.string.data_privacy);
        Intrinsics.checkNotNullExpressionValue(dataPrivacy, "getString(R.string.data_privacy)");
        final String imprint = getString(R.string.imprint);
        Intrinsics.checkNotNullExpressionValue(imprint, "getString(R.string.imprint)");

        legalBinding.disclaimer.setText(disclaimer);
        legalBinding.dataPrivacy.setText(dataPrivacy);
        legalBinding.imprint.setText(imprint);
    }
  }
}
