/*
 * Shows a list of buttons in a RecyclerView inflated into this layout. As a PositionListener, it
 * collapses the list to the single chosen item when showItem is called. The caller must set config
 * and adapter before that, and must also set layout for guideline alignment. With a null adapter,
 * the data step is skipped.
 */
package widget

import adapters.ButtonsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import callbacks.WidgetConfig
import listeners.PositionListener

class ButtonsWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PositionListener {
    var config: WidgetConfig? = null
    var adapter: ButtonsAdapter? = null
    var layout: ConstraintLayout? = null
    lateinit var recyclerView: RecyclerView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_renlera_widget_buttons, this, true)
        recyclerView = findViewById(R.id.renlera_widget_buttons_recycler_view)
    }

    override fun showItem(position: Int) {
        // With a guideline, this view's left constraint in the parent layout is dropped and its
        // right edge is pinned to the guideline's right edge. This relies on the view having an
        // id.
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

        recyclerView.layoutManager = GridLayoutManager(context, 1)

        // For example, with five items and position 2, the list becomes only item 2 marked
        // selected. A position outside the list throws on indexing.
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
