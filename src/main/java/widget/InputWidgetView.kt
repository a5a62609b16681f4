/*
 * Renders a one-line text answer widget: an input field, a send button and a label, inside a
 * container whose background is a layer drawable. bind stores the config and listener and sets the
 * email hint and keyboard for email input. It then either shows the already sent text or wires the
 * button and the keyboard Done action to submit. submit validates the text, switches the widget to
 * its sent look and reports the text to the listener. bind must run first so that the email check
 * and the listener are in place.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat
import app.renlera.sdk.R
import app.renlera.sdk.survey.model.SurveyInputType
import callbacks.WidgetConfig
import listeners.InputListener
import styling.ViewTinter

class InputWidgetView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
  lateinit var container: ConstraintLayout
  lateinit var sendButton: AppCompatImageView
  lateinit var label: TextView
  lateinit var inputField: EditText

  var config: WidgetConfig? = null
  var listener: InputListener? = null

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.view_renlera_widget_input, this, true)
    container = findViewById(R.id.renlera_widget_input_container)
    inputField = findViewById(R.id.renlera_widget_input_edit)
    sendButton = findViewById(R.id.renlera_widget_input_button)
    label = findViewById(R.id.renlera_widget_input_textview)
  }

  /**
   * Turns the widget read-only: the field and button leave the layout, and the label shows the
   * text in the configured text color. The first background layer is tinted with the accent color.
   */
  private fun setTextSentStyle(text: String) {
    label.text = text
    inputField.visibility = View.GONE
    sendButton.visibility = View.GONE
    config?.textColor?.let { label.setTextColor(Color.parseColor(it)) }
    config?.accentColor?.let {
      val background = container.background as LayerDrawable
      ViewTinter.tint(context, background.getDrawable(0), it)
    }
  }

  fun bind(parameters: WidgetConfig, listener: InputListener) {
    config = parameters
    this.listener = listener

    if (parameters.type == SurveyInputType.EMAIL) {
      val inputEmailHint = this.resources.getString(R.string.renlera_input_email_hint)
      inputField.hint = HtmlCompat.fromHtml("<i>$inputEmailHint</i>", HtmlCompat.FROM_HTML_MODE_COMPACT)
      inputField.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    // An already sent answer with no sentText changes nothing and attaches no handlers.
    if (parameters.isSent) {
      parameters.sentText?.let { setTextSentStyle(it) }
    } else {
      sendButton.setOnClickListener {
        submit()
      }
      inputField.setOnEditorActionListener { _, actionId: Int, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          submit()
        }
        // Returning false leaves the editor action unconsumed, so default handling still runs.
        false
      }
    }

    (container.background as LayerDrawable).run {
      // The second background layer always takes the accent color. Color.parseColor throws
      // IllegalArgumentException for a string it cannot parse.
      getDrawable(1)
        .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
        Color.parseColor(parameters.accentColor),
        BlendModeCompat.SRC_ATOP,
      )
    }
  }

  fun submit(): Boolean {
    // Each validation failure shows an error on the field and returns false, without calling the
    // listener or hiding the keyboard.
    if (inputField.text.isNullOrEmpty()) {
      inputField.error = this.resources.getString(R.string.renlera_input_empty_error)
      return false
    }

    if (config?.type == SurveyInputType.EMAIL) {
      val isEmailInvalid = !Patterns.EMAIL_ADDRESS.matcher(inputField.text.toString()).matches()
      if (isEmailInvalid) {
        inputField.error = this.resources.getString(R.string.renlera_input_email_error)
        return false
      }
    }

    setTextSentStyle(inputField.text.toString())
    listener?.onSubmit(inputField.text.toString())
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    return true
  }
}
