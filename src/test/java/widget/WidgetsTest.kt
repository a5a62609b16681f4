/*
 * Renders the survey widgets in a Robolectric activity and checks taps and input. A tap on a
 * button or score item must leave only that item, mark it selected, report its position and
 * re-anchor the widget to the guideline. The input widget must refuse empty or malformed email
 * text, submit through its listener and show the sent label.
 */
package widget

import adapters.ButtonsAdapter
import adapters.OptionsAdapter
import adapters.ScoreAdapter
import adapters.ScoreModel
import android.app.Activity
import android.text.InputType
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renlera.sdk.R
import app.renlera.sdk.survey.model.SurveyInputType
import callbacks.ChoiceOption
import callbacks.WidgetConfig
import listeners.InputListener
import listeners.ItemSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * Used by all widgets: the EMAIL type drives the input checks, and hasGuideline the move to the
   * guideline.
   */
  private val config = WidgetConfig(SurveyInputType.EMAIL, "#3F51B5", "#1A1A1A", hasGuideline = true)
  private val picked = mutableListOf<Int>()
  private val onPick = object : ItemSelectedListener { override fun onItemSelected(position: Int) { picked += position } }
  /**
   * A new list of three unselected options on each call, since a tap changes the adapter's items.
   */
  private fun options() = listOf("a", "b", "c").map { ScoreModel(ChoiceOption(it, null, it)) }.toMutableList()

  /** Taps the second item of [widget]'s list inside [parent], which holds the guideline. */
  private fun tapSecond(widget: ConstraintLayout, list: RecyclerView, adapter: OptionsAdapter, parent: ConstraintLayout) {
    // The guideline sits at 80% of the parent's width and carries the id the widget is expected to
    // anchor to.
    parent.addView(Guideline(activity).apply { id = R.id.renlera_guideline },
      ConstraintLayout.LayoutParams(0, 0).apply { orientation = ConstraintLayout.LayoutParams.VERTICAL; guidePercent = 0.8f })
    // ConstraintLayout constraints refer to view ids, so the widget needs one.
    widget.id = View.generateViewId()
    // Starts anchored left to the parent (0 is PARENT_ID), so the later UNSET check shows that the
    // tap cleared this anchor.
    parent.addView(widget, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply { leftToLeft = 0 })
    activity.setContentView(parent)
    list.layoutManager = LinearLayoutManager(activity)
    list.adapter = adapter
    // An exact 800 by 1200 measure and layout make the RecyclerView bind its items; without them
    // there is no holder at position 1.
    parent.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
    parent.layout(0, 0, 800, 1200)
    list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    // After the tap only b is left, flagged selected.
    assertEquals(listOf(ScoreModel(ChoiceOption("b", null, "b"), true)), adapter.dataSet)
    val params = widget.layoutParams as ConstraintLayout.LayoutParams
    assertEquals(R.id.renlera_guideline, params.rightToRight)
    assertEquals(ConstraintLayout.LayoutParams.UNSET, params.leftToLeft)
  }

  @Test
  fun tapOnButtonOrScoreLeavesOnlyThatItemSelectedAndMovesToTheGuideline() {
    val buttons = ButtonsWidgetView(activity)
    buttons.config = config
    buttons.layout = ConstraintLayout(activity)
    buttons.adapter = ButtonsAdapter(options(), buttons, onPick)
    tapSecond(buttons, buttons.recyclerView, buttons.adapter!!, buttons.layout!!)
    val score = ScoreWidgetView(activity)
    score.config = config
    score.layout = ConstraintLayout(activity)
    score.adapter = ScoreAdapter(options(), score, onPick)
    tapSecond(score, score.recyclerView, score.adapter!!, score.layout!!)
    // Each widget reported position 1 once.
    assertEquals(listOf(1, 1), picked)
  }

  @Test
  fun inputRefusesEmptyAndMalformedEmailThenSendsAGoodOne() {
    val input = InputWidgetView(activity)
    val sent = mutableListOf<String>()
    input.bind(config, object : InputListener { override fun onSubmit(text: String) { sent += text } })
    // EMAIL maps to a text field with the email-address variation.
    assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, input.inputField.inputType)
    assertEquals(activity.getString(R.string.renlera_input_email_hint), input.inputField.hint.toString())
    // An empty field is refused with the empty error.
    assertFalse(input.submit())
    assertEquals(activity.getString(R.string.renlera_input_empty_error), input.inputField.error)
    input.inputField.setText("not-an-email")
    // Text that is not in address form is refused with the email error.
    assertFalse(input.submit())
    assertEquals(activity.getString(R.string.renlera_input_email_error), input.inputField.error)
    input.inputField.setText("ann@example.com")
    // A well-formed address goes through the send button: the listener gets it, the field is
    // hidden and the label shows it.
    input.sendButton.performClick()
    assertEquals(listOf("ann@example.com"), sent)
    assertEquals(View.GONE, input.inputField.visibility)
    assertEquals("ann@example.com", input.label.text.toString())

    val text = InputWidgetView(activity)
    // With no type, any text is accepted.
    text.bind(config.copy(type = null), object : InputListener { override fun onSubmit(text: String) { sent += text } })
    text.inputField.setText("free text")
    assertTrue(text.submit())
    val done = InputWidgetView(activity)
    // A config marked as sent shows the given text and hides the send button.
    done.bind(config.copy(isSent = true, sentText = "Thanks"), object : InputListener { override fun onSubmit(text: String) = Unit })
    assertEquals("Thanks", done.label.text.toString())
    assertEquals(View.GONE, done.sendButton.visibility)
  }
}
