/*
 * Shows score choices in a RecyclerView inflated into this layout. As a PositionListener, it
 * collapses the list to the chosen score when showItem is called. config, adapter and, for
 * guideline alignment, layout must be set beforehand. Unlike the buttons widget, it keeps the
 * existing layout manager.
 */
package widget

import adapters.ScoreAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import callbacks.WidgetConfig
import listeners.PositionListener

class ScoreWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PositionListener {
    lateinit var recyclerView: RecyclerView
    var layout: ConstraintLayout? = null

    var config: WidgetConfig? = null
    var adapter: ScoreAdapter? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_widget_score, this, true)
        recyclerView = findViewById(R.id.renlera_widget_score_recycler_view)
    }

    override fun showItem(position: Int) {
        // With a guideline, the left constraint is cleared and this view's right edge is pinned to
        // the guideline's right edge, using this view's id.
        if (config?.hasGuideline == true) {
            val parentResId = id
            layout?.let { nnLayout ->
                with(ConstraintSet()) {
                    clone(nnLayout)
                    clear(parentResId, ConstraintSet.LEFT)
                    connect(parentResId, ConstraintSet.RIGHT, R.id.renlera_guideline, ConstraintSet.RIGHT, 0)
                    applyTo(nnLayout)
                }
            }
        }

        // For example, with ten scores and position 7, only score 7 remains, marked selected,
        // before the listener is told. An out-of-range position throws.
        adapter?.dataSet?.let { dataSet ->
            dataSet[position].copy(isSelected = true).let { scoreModel ->
                dataSet.clear()
                dataSet.add(scoreModel)

                adapter?.listener?.onItemSelected(position)
            }
        }
        adapter?.notifyDataSetChanged()
    }
}
