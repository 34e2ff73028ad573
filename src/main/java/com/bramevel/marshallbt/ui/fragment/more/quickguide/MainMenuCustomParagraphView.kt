/*
 * Compound view that inflates a content line and a header line, then fills both from XML
 * attributes. The constructor inflates the layout and keeps both text views. When attributes are
 * given, it reads them in order: text first, then one text appearance shared by both views, then a
 * style that applies only to the header. A missing label hides the content view, and a label equal
 * to the bullet-index string becomes an empty bulleted span.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.bramevel.marshallbt.R

internal class MainMenuCustomParagraphView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var contentView: TextView? = null
    private var headerView: TextView? = null
    private val bulletIndexLabel: String
    /**
     * Values of the paragraphType attribute; only HEADER triggers the extra header styling.
     */
    private enum class TextType(var type: Int) {CONTENT(0), HEADER(1)}

    /**
     * Maps the itemTextAppearance attribute value to a style resource; for example, 1 gives
     * Caption1Grey100.
     */
    private enum class ViewType(val type: Int, @StyleRes val style: Int) {
        DEFAULT(0, R.style.H4),
        ANALYTICS(1, R.style.Caption1Grey100),
        QUICK_GUIDE(2, R.style.BodyFont700);

        companion object {
            private val map = values().associateBy { it.type }
            fun fromType(type: Int) = map[type]
        }
    }

    init {
        bulletIndexLabel = context.getString(R.string.main_menu_custom_paragraph_bullet_index)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this view itself, so the cast holds and the
        // lookups search the freshly inflated children.
        val view = inflater.inflate(R.layout.layout_main_menu_custom_paragraph, this, true)

        with((view as LinearLayout)) {
            contentView = findViewById(R.id.itemTextView)
            headerView = findViewById(R.id.itemHeaderTextView)
        }

        // A null attribute set, as when the view is built from code, skips all attribute reading.
        if (attrs != null) {
            readAttributes(context = context, attrs = attrs)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MainMenuCustomParagraphView,
            0,
            0
        )

        setCorrectText(typedArray)

        // Runs after setCorrectText, so the header style overrides the shared appearance applied
        // there.
        if (isHeaderType(typedArray)) {
            applyHeaderStyle()
        }

        // Recycled only after every attribute read above has finished.
        typedArray.recycle()
    }

    private fun isHeaderType(typedArray: TypedArray): Boolean {
        return typedArray
            .getInteger(R.styleable.MainMenuCustomParagraphView_paragraphType, TextType.CONTENT.type) == TextType.HEADER.type
    }

    private fun applyHeaderStyle() {
        // Style resource used for header paragraphs
        headerView?.setTextAppearance(2131952131)
    }

    private fun setCorrectText(typedArray: TypedArray) {
        val label = typedArray.getString(R.styleable.MainMenuCustomParagraphView_itemText)

        when (label) {
            null -> contentView?.visibility = View.GONE
            // A label equal to the bullet-index string shows a BulletSpan with gap width 1 instead
            // of the label text.
            bulletIndexLabel -> {
                val bulletText = SpannableString("")
                bulletText.setSpan(BulletSpan(1), 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                contentView?.text = bulletText
            }
            else -> contentView?.text = typedArray.getString(R.styleable.MainMenuCustomParagraphView_itemText)
        }

        setTextAppearance(typedArray)

        headerView?.text = typedArray.getString(R.styleable.MainMenuCustomParagraphView_itemHeader)
    }

    private fun setTextAppearance(typedArray: TypedArray) {
        val type = typedArray
            .getInteger(R.styleable.MainMenuCustomParagraphView_itemTextAppearance, ViewType.DEFAULT.type)

        // Values other than 0, 1 or 2 make fromType return null, and the !! then throws.
        contentView?.setTextAppearance(ViewType.fromType(type)!!.style)
        headerView?.setTextAppearance(ViewType.fromType(type)!!.style)
    }
}
