/*
 * Keeps the videos shown in one list, which addVideos appends to or replaces. Rows bind date,
 * title and teaser; a tap goes to the navigation and a long press to the share action.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.R
import ch.dorbero.android.more.video_overview.model.Video
import videooverview.VideoOverviewItemActions
import videooverview.VideoOverviewNavigation

/** The video list: a tap opens the video, a long press shares it. */
class VideosAdapter(
    private val context: Context,
    private val itemActions: VideoOverviewItemActions,
    private val navigation: VideoOverviewNavigation,
) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {

    private val videos = mutableListOf<Video>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.video_date)!!
        val title: TextView = view.findViewById(R.id.video_title)!!
        val teaser: TextView = view.findViewById(R.id.video_teaser)!!
    }

    /** Shows [page] after the videos shown, or in their place when [replace]. */
    fun addVideos(page: List<Video>, replace: Boolean) {
        // On replace, the emptied list is announced first, so the page then inserts from row 0.
        // Replacing with 10 videos announces rows 0 to 9; appending 10 to 20 shown announces rows
        // 20 to 29.
        if (replace) {
            videos.clear()
            notifyDataSetChanged()
        }
        val start = videos.size
        videos += page
        notifyItemRangeInserted(start, page.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.video_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = videos[position]
        holder.date.text = video.displayDate
        holder.title.text = video.title
        holder.teaser.text = video.teaserText
        holder.itemView.setOnClickListener { navigation.openVideo(video) }
        holder.itemView.setOnLongClickListener {
            itemActions.share(video)
            // Returning true consumes the long press, so the tap listener does not also open the
            // video.
            true
        }
    }

    override fun getItemCount() = videos.size
}
