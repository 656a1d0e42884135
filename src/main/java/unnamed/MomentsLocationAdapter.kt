/*
 * The host fills the rows through bindData and listens through setListener. Every row type uses
 * the same two-line platform layout, and onBindViewHolder picks title and subtitle by the row's
 * class. Tap positions are read from the holder at tap time, so they follow rows that have moved
 * since binding. bindData itself sends no change notice to the RecyclerView.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.moments.controller.MomentsSelectLocationActivity

/**
 * Rows of the moments location picker: no location (type 1), a place (2), a city (3) and the row
 * at the end (4) that loads more, or in search mode makes a place of the typed key. The selected
 * row is shown activated; taps on a row go to the listener with the row's position.
 */
class MomentsLocationAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The number passed to ListItem is the row's type, which getItemViewType returns.
     */
    class NoAddressItem : ListItem<Any?>(1)

    class AddressItem(val locationData: MomentsSelectLocationActivity.LocationData) : ListItem<Any?>(2)

    class CityItem(val locationData: MomentsSelectLocationActivity.LocationData) : ListItem<Any?>(3)

    class SearchItem(val searchMode: Boolean) : ListItem<Any?>(4)

    private val items = ArrayList<ListItem<*>>()

    private var listener: LoadMoreHelper.Listener? = null

    fun setListener(listener: LoadMoreHelper.Listener?) {
        this.listener = listener
    }

    /** Shows a copy of the rows. */
    fun bindData(data: List<ListItem<*>>?) {
        // Clearing and then copying means later changes to the caller's list do not show here; a
        // null list leaves no rows.
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each type gets its own view type number, but all of them inflate the same layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_2, parent, false)
        view.id = R.id.eya
        val holder = object : RecyclerView.ViewHolder(view) {}
        view.setOnClickListener { v ->
            val position = holder.adapterPosition
            // A holder without a position, such as a row being removed, drops the tap.
            if (position != RecyclerView.NO_POSITION) {
                listener?.onItemChildClicked(position, v, holder.itemView)
            }
        }
        view.setOnLongClickListener { v ->
            val position = holder.adapterPosition
            // The long click is consumed only when the listener returns true; with no listener it
            // returns false.
            position != RecyclerView.NO_POSITION && listener?.onItemChildLongClicked(position, v, holder.itemView) == true
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val title = holder.itemView.findViewById<TextView>(android.R.id.text1)
        val subTitle = holder.itemView.findViewById<TextView>(android.R.id.text2)
        // The second line stays empty and hidden unless an address row has an address.
        var sub: CharSequence = ""
        when (item) {
            is NoAddressItem -> title.setText(R.string.moments_location_none)
            is AddressItem -> {
                val location = item.locationData.item
                // A place with a null or empty name shows its city instead.
                title.text = if (location.name.isNullOrEmpty()) location.city else location.name
                sub = location.address ?: ""
            }
            is CityItem -> title.text = item.locationData.item.city
            is SearchItem -> title.setText(if (item.searchMode) R.string.moments_location_create else R.string.moments_location_more)
            else -> title.text = item.title
        }
        subTitle.text = sub
        subTitle.visibility = if (sub.isEmpty()) View.GONE else View.VISIBLE
        // The activated state follows isSelected, which the activated layout shows as highlighted.
        holder.itemView.isActivated = item.isSelected
    }
}
