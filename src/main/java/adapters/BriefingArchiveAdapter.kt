/*
 * Shows the briefing archive as a growing list. Each page is appended to one in-memory list, and
 * only its new rows are announced. Each row binds its beat color, date, title and teaser, and a
 * tap builds the argument bundle the caller navigates with.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import ch.dorbero.android.R
import ch.dorbero.android.more.briefing_archive.model.PreviousBriefing

/**
 * The previous briefings, page after page; tapping one hands [openBriefing] the arguments that
 * open it (its id, the last segment of its url). [loadNextPage] asks for the page after the last.
 */
class BriefingArchiveAdapter(
    private val context: Context,
    val loadNextPage: () -> Unit,
    private val openBriefing: (Bundle) -> Unit
) : RecyclerView.Adapter<BriefingArchiveAdapter.ViewHolder>() {

    private val briefings = mutableListOf<PreviousBriefing>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Views are looked up once per holder; a layout without one of these ids fails as soon as
        // the holder is made.
        val beat: View = view.findViewById(R.id.briefing_archive_beat)!!
        val date: TextView = view.findViewById(R.id.briefing_archive_date)!!
        val title: TextView = view.findViewById(R.id.briefing_archive_title)!!
        val teaser: TextView = view.findViewById(R.id.briefing_archive_teaser)!!
    }

    /** Appends a page of briefings. */
    fun addBriefings(page: List<PreviousBriefing>) {
        // The insert position is the size before adding: with 20 shown and a page of 10, rows 20
        // to 29 are announced and the rows already bound stay as they are.
        val start = briefings.size
        briefings.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.briefing_archive_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val briefing = briefings[position]
        // parseColor takes a color string such as #RRGGBB and throws IllegalArgumentException for
        // anything else, so beatColor must be one.
        holder.beat.setBackgroundColor(Color.parseColor(briefing.beatColor))
        holder.date.text = briefing.displayDate
        holder.title.text = briefing.title
        holder.teaser.text = briefing.teaserText
        holder.itemView.setOnClickListener {
            // The id is the url's last path segment: a url ending in /briefings/123 gives 123, and
            // a url with no path gives null.
            openBriefing(bundleOf("briefingId" to Uri.parse(briefing.url).lastPathSegment))
        }
    }

    override fun getItemCount() = briefings.size
}
