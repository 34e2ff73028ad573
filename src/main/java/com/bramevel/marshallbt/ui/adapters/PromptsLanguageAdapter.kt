/*
 * Feeds language names to a list widget and marks one chosen row with an image. getView either
 * reuses a convertView through the ViewHolder kept in its tag, or inflates a new row and stores a
 * holder there. setupView then sets the label, shows the image only at the selected position, and
 * installs a click handler. The handler records the position and calls notifyDataSetChanged so
 * every visible row is redrawn.
 */
package com.bramevel.marshallbt.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R

class PromptsLanguageAdapter(context: Context,
    private val languages: List<String>
) : ArrayAdapter<String>(context, 0, languages) {

    // -1 because nothing is selected at start.
    private var selectedRowPosition = -1

    inner class ViewHolder(val itemView: View) {
        val label: TextView = itemView.findViewById(R.id.prompts_language_item_label)
        val image: ImageView = itemView.findViewById(R.id.prompts_language_item_image)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        val view =
            if (convertView != null) {
                // Every row built below gets its holder stored as the tag, so recycled views carry
                // one.
                holder = convertView.tag as ViewHolder
                convertView
            } else {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val newView = layoutInflater.inflate(R.layout.list_item_prompts_language, parent, false)

                val container : ConstraintLayout = newView.findViewById(R.id.prompts_language_item_container)
                // The holder wraps the inner container, so its label, image and click listener all
                // belong to that container and not to the inflated root.
                holder = ViewHolder(container)
                newView.tag = holder
                newView
            }

        setupView(holder, position)
        return view
    }

    private fun setupView(holder: ViewHolder, position: Int) {
        // recycled views keep their previous visibility, so set it for every row.
        holder.image.visibility = if (position != selectedRowPosition) View.GONE else View.VISIBLE

        // update data
        ViewTranslationBridge.setTextValue(holder.label, languages[position])

        // With selectedRowPosition 2, tapping row 4 sets it to 4, and the redraw then hides the
        // image on row 2.
        holder.itemView.setOnClickListener {
            // update state
            selectedRowPosition = position

            // update view
            holder.image.visibility = View.VISIBLE

            // notify data
            notifyDataSetChanged()
        }
    }
}
