/*
 * Renders a list of ScoreModel options as TextViews inflated from one item layout; subclasses
 * decide only the shown label through text(). Each bind sets the text and selection state and
 * installs a click handler that reports the holder's position to the PositionListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import listeners.ItemSelectedListener
import listeners.PositionListener

/** Shows options as tappable items; a tap hands the item's position to the widget. */
abstract class OptionsAdapter(
    val dataSet: MutableList<ScoreModel>,
    val positionListener: PositionListener,
    var listener: ItemSelectedListener? = null,
) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    abstract fun text(model: ScoreModel): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_renlera_widget_item, parent, false)
        // The item layout's root must itself be a TextView, or this cast throws.
        return ViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataSet[position]
        holder.textView.text = text(model)
        holder.textView.isSelected = model.isSelected
        holder.textView.setOnClickListener {
            // Reads the position at tap time rather than the bound one, so a moved item reports
            // its current index; taps while the holder has no position are dropped.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { positionListener.showItem(it) }
        }
    }

    override fun getItemCount(): Int = dataSet.size
}
