/*
 * Helpers for the video list: a row can share its video through the system chooser or open it in
 * the letterbox player by id, and a collector feeds the view model's paged results into the list's
 * adapter while driving the loading shimmer.
 */
package videooverview

import android.content.Intent
import ch.dorbero.android.media.LetterboxVideoActivity
import ch.dorbero.android.more.video_overview.fragments.VideoOverviewFragment
import ch.dorbero.android.more.video_overview.model.Video
import ch.dorbero.android.more.viewmodel.VideoOverviewViewModel
import common.Resource
import common.ResourceError
import adapters.VideosAdapter

/** What a row of the video list does beside opening its video: hands the video's page to a share. */
class VideoOverviewItemActions(private val viewModel: VideoOverviewViewModel) {
    fun share(video: Video) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, video.title)
            .putExtra(Intent.EXTRA_TEXT, video.canonical)
        // Started from the application context, which is not an activity, so the chooser needs
        // FLAG_ACTIVITY_NEW_TASK.
        viewModel.application.startActivity(
            Intent.createChooser(send, video.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Opens a video of the list in the player. */
class VideoOverviewNavigation(private val fragment: VideoOverviewFragment) {
    fun openVideo(video: Video) {
        fragment.startActivity(
            Intent(fragment.requireContext(), LetterboxVideoActivity::class.java).putExtra("video_id", video.id)
        )
    }
}

/**
 * Shows the view model's pages as they come: the shimmer while the first page loads, then each
 * page after the ones shown (the first page in place of them); a failed load ends the shimmer.
 */
suspend fun collectVideoState(fragment: VideoOverviewFragment) {
    val viewModel = fragment.viewModel
    // The first page is recognized by pageOffset: Loading at 0 shows the shimmer, a success seen
    // at 1 replaces the shown videos, and a later success, say at 2, appends to them; Loading at 1
    // or more shows no shimmer.
    viewModel.videos.collect { state ->
        when (state) {
            is Resource.Loading -> if (viewModel.pageOffset == 0) fragment.setLoadingState(true)
            is Resource.Success -> {
                (fragment.binding.videosRv.adapter as VideosAdapter).addVideos(state.data.videos, viewModel.pageOffset == 1)
                fragment.setLoadingState(false)
            }
            is ResourceError -> fragment.setLoadingState(false)
            else -> Unit
        }
    }
}
