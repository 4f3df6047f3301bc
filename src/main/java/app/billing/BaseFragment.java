package app.billing;

import androidx.fragment.app.Fragment;

/**
 * Empty abstract base; subclasses get all behaviour from Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
