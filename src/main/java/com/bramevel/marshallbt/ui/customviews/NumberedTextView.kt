/*
 * Displays a paragraph with an optional number prefix by inflating a layout into this LinearLayout
 * and caching its three child views. The text can come from XML attributes at construction or
 * later through the setters, which pass it through ViewTranslationBridge.
 */
package com.bramevel.marshallbt.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R

class NumberedTextView : LinearLayout {

    private val number: TextView
    private val paragraph: TextView
    private val container: LinearLayout

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.numbered_text, this, true)
        this.number = findViewById(R.id.numbered_text_number)
        this.paragraph = findViewById(R.id.numbered_text_description)
        this.container = findViewById(R.id.numbered_text_container)
        setupViews(attrs)
    }

    /**
     * Overridden to align only the paragraph text, not the number or this layout.
     */
    override fun setTextAlignment(textAlignment: Int) {
        paragraph.textAlignment = textAlignment
    }

    fun setLayoutGravity(gravity: Int) {
        container.gravity = gravity
    }

    fun setNumber(num: Int) {
        // Zero means no number and clears the prefix; any other value gets a period and a tab
        // appended.
        ViewTranslationBridge.setTextValue(number, if (num == 0) "" else "$num.\t")
    }

    fun setParagraph(text: String) {
        ViewTranslationBridge.setTextValue(paragraph, text)
    }

    fun setEnable(enable: Boolean) {
        number.isEnabled = enable
        paragraph.isEnabled = enable
    }

    private fun setupViews(attrs: AttributeSet?) {
        val styles = context.obtainStyledAttributes(attrs, R.styleable.NumberedTextView)
        // Styleable index 0 holds the number, index 1 the paragraph text
        if (styles.hasValue(0) && styles.hasValue(1)) {
            ViewTranslationBridge.setTextValue(paragraph, styles.getText(1) as String)
            // For example, 2 becomes "2.\t".
            ViewTranslationBridge.setTextValue(number, "${styles.getInt(0, 0)}.\t")
        }
        // Returns the TypedArray to the system; it must not be read after this.
        styles.recycle()
    }
}
