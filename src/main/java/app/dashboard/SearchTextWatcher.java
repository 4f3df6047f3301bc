/*
 * Debounces search input for the dashboard. Each text change cancels everything queued on the
 * fragment's handler and, when text remains, posts a new DashboardSearchTask to run 500 ms later.
 * Only onTextChanged acts; the other two callbacks are empty.
 */
package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import de.taldavo.esopledges.components.dashboard.DashboardFragment;

public final class SearchTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasText = true;
        // Clearing the text schedules nothing and cancels any pending search.
        if (String.valueOf(s).length() <= 0) {
            hasText = false;
        }
        if (hasText) {
            // Clearing the whole handler means only the last change within 500 ms leads to a
            // search. Typing "a" then "b" quickly runs one task, for "ab".
            this.fragment.handler.removeCallbacksAndMessages(null);
            DashboardFragment dashboard = this.fragment;
            dashboard.handler.postDelayed(new DashboardSearchTask(dashboard, s), 500L);
        } else {
            this.fragment.handler.removeCallbacksAndMessages(null);
        }
    }

    public SearchTextWatcher(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;
}
