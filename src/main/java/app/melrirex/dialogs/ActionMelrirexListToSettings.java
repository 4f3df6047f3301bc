/*
 * Navigation action from the melrirex list to the settings destination, carrying one boolean
 * argument stored under the key "comingFromDashBoard". The no-argument constructor sets the flag
 * to true. getArguments builds a new Bundle on every call. equals and hashCode look only at that
 * flag, so two actions with the same flag are interchangeable.
 */
package app.melrirex.dialogs;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import de.taldavo.esopledges.R;

public final class ActionMelrirexListToSettings implements NavDirections {
  public final boolean comingFromDashBoard;

  /**
   * Callers that pass nothing are treated as coming from the dashboard.
   */
  public ActionMelrirexListToSettings() {
    this.comingFromDashBoard = true;
  }

  public ActionMelrirexListToSettings(boolean comingFromDashBoard) {
    this.comingFromDashBoard = comingFromDashBoard;
  }

  @Override
  public int getActionId() {
    return R.id.action_melrirexListFragment_to_settingsFragment;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // The key string must match the argument name the settings destination reads, or the flag is
    // lost.
    __outBundle.putBoolean("comingFromDashBoard", this.comingFromDashBoard);
    return __outBundle;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof ActionMelrirexListToSettings)) {
        return false;
    }
    ActionMelrirexListToSettings that = (ActionMelrirexListToSettings) object;
    return comingFromDashBoard == that.comingFromDashBoard;
  }

  @SuppressWarnings("CheckResult")
  @Override
  public int hashCode() {
    // Yields 1 or 0, consistent with equals, which compares only this flag.
    return comingFromDashBoard ? 1 : 0;
  }

  @Override
  public String toString() {
    return "ActionMelrirexListFragmentToSettingsFragment(" +
        "comingFromDashBoard=" + comingFromDashBoard +
        ")";
  }
}
