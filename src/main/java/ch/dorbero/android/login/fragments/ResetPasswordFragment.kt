/*
 * Shows the password reset screen. It inflates its binding, sets up the toolbar with an up arrow
 * and starts collecting reset state for the life of the view. It also passes the login view model
 * to the layout and gives that view model the host activity.
 */
package ch.dorbero.android.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.login.viewmodel.LoginViewModel
import ch.dorbero.android.databinding.FragmentResetBinding

class ResetPasswordFragment : BaseFragment(R.layout.fragment_reset) {

    lateinit var binding: FragmentResetBinding
    /**
     * Scoped to this fragment; the JvmName stops this property's getter from clashing with the
     * overridden getViewModel() on the JVM.
     */
    @get:JvmName("loginViewModel") private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentResetBinding.inflate(inflater, container, false)

        setupToolbar(binding.toolbar)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Collection suspends while the view is below STARTED and resumes afterwards; it ends with
        // the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectResetState()
        }

        binding.viewModel = getViewModel()
        // The view model keeps the host activity, and the cast throws if the host is not
        // MainActivity.
        getViewModel().mainActivity = requireActivity() as MainActivity

        return binding.root
    }

    override fun getViewModel(): LoginViewModel {
        return viewModel
    }

}
