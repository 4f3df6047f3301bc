/*
 * Debounces search input from the list fragment's search field. Every non-empty change cancels
 * whatever is pending on the fragment's handler and posts a MelriRexSearchTask 500 ms later, so
 * only the last change in a burst triggers a search. Clearing the text cancels the pending search
 * without starting a new one.
 */
package app.melrirex.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

/**
 * TextWatcher that starts a delayed search when the user types
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MelriRexListFragment fragment;

    public SearchTextWatcher(MelriRexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text starts no search and cancels any pending one.
        if (String.valueOf(s).length() > 0) {
            // Clears all pending callbacks on the fragment's shared handler, not only earlier
            // search tasks.
            fragment.handler.removeCallbacksAndMessages(null);
            // Example: typing "a" then "b" within 500 ms cancels the first task, and only the task
            // posted for "ab" runs.
            fragment.handler.postDelayed(
                    new MelriRexSearchTask(fragment, s),
                    500L
            );
        } else {
            fragment.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
