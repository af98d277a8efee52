package ch.dorbero.android.more.briefing_archive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.dorbero.android.MainActivity
import ch.dorbero.android.briefing.fragments.BriefingFragment

/**
 * A single briefing opened from the archive list, reusing the BriefingFragment screen.
 */
class BriefingDetailFragment : BriefingFragment() {
    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * [.onCreate] and [.onActivityCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent's returned view is ignored; binding.root is returned below instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // This briefing was opened from the archive, so the link leading to the archive is hidden.
        binding.briefingArchiveLink.visibility = View.GONE

        // show the up button in the action bar
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root
    }
}
