/*
 * Shows a web page in the app, with all setup done in onCreateView. It inflates the binding,
 * points the MoreViewModel's navigator at the hosting MainActivity, and turns on the toolbar's up
 * arrow and title. It then loads the "url" argument into the WebView and shows the "title"
 * argument in the toolbar.
 */
package ch.dorbero.android.more.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import ch.dorbero.android.BaseViewModel
import ch.dorbero.android.MainActivity
import ch.dorbero.android.R
import ch.dorbero.android.databinding.FragmentWebBinding
import ch.dorbero.android.more.viewmodel.MoreViewModel
import web.FragmentWebViewClient

class WebFragment : BaseFragment(R.layout.fragment_web) {
    lateinit var binding: FragmentWebBinding

    private val viewModel by viewModels<MoreViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        //set binding for views
        binding = FragmentWebBinding.inflate(inflater, container, false)

        // set viewModel
        viewModel.navigator = this.requireActivity() as (MainActivity?)

        setHasOptionsMenu(true)

        // Toolbar
        setupToolbar(binding.toolbar)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as MainActivity).supportActionBar?.setDisplayShowTitleEnabled(true)

        // The client is installed before loadUrl, so the first page load already goes through it.
        binding.webview.webViewClient = FragmentWebViewClient(this)

        val extras = this.arguments

        // A missing arguments bundle or key is simply skipped, leaving the WebView unloaded or the
        // toolbar title unchanged.
        extras?.let {
            val url = it.getString("url")
            url?.let {
                binding.webview.loadUrl(url)
            }

            val title = it.getString("title")
            title?.let {
                binding.toolbar.title = title
            }
        }

        return binding.root
    }
}
