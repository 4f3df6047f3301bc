/*
 * Click handler the list receives as its pledge-id listener. It clears the search field and hides
 * the keyboard. It then scans the adapter's current list for the pledge with the given id,
 * dismisses any dialog already open, and shows a new MelriRexDialog for that pledge. If no pledge
 * matches or the fragment has no context, only the field clearing and keyboard hiding take effect.
 */
package app.melrirex.dialogs;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;
import java.util.Objects;

import de.taldavo.esopledges.shared.utils.AppUtils;
import de.taldavo.esopledges.api.models.Pledge;
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the search field, hides the keyboard and opens the dialog of the clicked pledge.
 */
public final class ShowPledgeDialogLambda extends Lambda<Unit> implements Function1<Long, Unit> {
    public final MelriRexListFragment fragment;

    public ShowPledgeDialogLambda(MelriRexListFragment fragment) {
        // Arity 1 matches Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Long pledgeId) {
        // Unboxing throws NullPointerException if a null id is passed.
        long id = pledgeId;
        fragment.getBinding().melriRexListSearchField.getText().clear();
        EditText searchField = fragment.getBinding().melriRexListSearchField;
        AppUtils.hideKeyboard(searchField, true);

        ListAdapter<?, ?> adapter = fragment.adapter;
        Pledge pledge = null;
        if (adapter != null) {
            List<?> currentList = adapter.getCurrentList();
            if (currentList != null) {
                for (Object item : currentList) {
                    // The cast assumes every entry in the adapter's list is a Pledge; items with a
                    // null id are skipped.
                    Long itemId = ((Pledge) item).getId();
                    // Takes the first match; a duplicate id later in the list is never reached.
                    if (itemId != null && itemId == id) {
                        pledge = (Pledge) item;
                        break;
                    }
                }
            }
        }

        if (fragment.getContext() != null && pledge != null) {
            // The previous dialog is dismissed so that at most one pledge dialog stays open.
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
            }
            Context context = Objects.requireNonNull(fragment.getContext());
            fragment.dialog = new MelriRexDialog(
                    context,
                    pledge
            );
            if (fragment.dialog != null) {
                fragment.dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
