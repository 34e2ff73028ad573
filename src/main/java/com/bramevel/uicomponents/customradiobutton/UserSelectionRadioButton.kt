/*
 * Reports a selection to its UserSelectionListener only when the check comes from a click, not
 * from setChecked calls that show model data. performClick raises clickPending around the base
 * click, whose toggle fires the checked-change listener set in init while the flag is still up.
 */
package com.bramevel.uicomponents.customradiobutton

import listeners.UserSelectionListener
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

/**
 * Radio button that propagates info about is user selected it or just view data from model
 */
@SuppressLint("AppCompatCustomView")
class UserSelectionRadioButton(context: Context, attrs: AttributeSet) :
    RadioButton(context, attrs) {

    private var userSelectionListener: UserSelectionListener? = null

    private var clickPending = false

    init {
        setupSelectionListener()
    }

    private fun setupSelectionListener() {
        this.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && clickPending) {
                userSelectionListener?.onUserSelected()
                clickPending = false
            }
        }
    }

    /**
     * Clicking an already checked radio button does not change its state, so no callback fires
     * then.
     */
    override fun performClick(): Boolean {
        clickPending = true
        val handled = super.performClick()
        clickPending = false
        return handled
    }

    fun setUserSelectionListener(listener: UserSelectionListener?) {
        userSelectionListener = listener
    }
}
