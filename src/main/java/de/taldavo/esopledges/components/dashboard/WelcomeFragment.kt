package de.taldavo.esopledges.components.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.BaseFragment
import app.dashboard.DashboardViewModel
import app.dashboard.WelcomeDismissClickListener
import de.taldavo.esopledges.databinding.FragmentWelcomeBinding
import de.taldavo.esopledges.shared.utils.autoCleared
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Welcome screen shown on the first start; its button dismisses it for good.
 */
class WelcomeFragment : BaseFragment() {

    /** the dashboard's view model, shared with the activity */
    @JvmField
    val viewModelLazy: Lazy<DashboardViewModel> = sharedViewModel()

    /**
     * Assigned in onCreateView before any use; autoCleared ties the value to this fragment.
     */
    var binding: FragmentWelcomeBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        binding.welcomeDismissButton.setOnClickListener(WelcomeDismissClickListener(this))
        return binding.root
    }
}
