/*
 * Implements a three-button noise-control selector on a LinearLayout. The constructor inflates the
 * buttons into itself, applies the XML attributes for mode, background and font, and then wires
 * each button's selection callback. A button selection fans out to every registered
 * ButtonSelectionListener as a ButtonType. setCurrentlySelectedType, setButtonText and
 * setSupportedMode let the owner push state back into the buttons. The listener set is the only
 * state shared between registration calls and the button callbacks.
 */
package com.bramevel.uicomponents.anctoggle

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bramevel.uicomponents.ResourceIds
import com.bramevel.uicomponents.databinding.AncToggleBinding

class ANCToggle : LinearLayout {
    /**
     * Assigned in the only constructor before anything else runs, so every method can use it.
     */
    private lateinit var binding: AncToggleBinding
    /**
     * A HashSet, so adding the same listener twice registers it once, and the notification order
     * is unspecified. Callbacks iterate it directly, so a listener should not add or remove
     * listeners from inside onButtonSelected.
     */
    private val listeners: MutableSet<ButtonSelectionListener> = HashSet()

    /**
     * The only constructor needs a non-null AttributeSet, so the view is built from layout XML.
     * Inflating with attachToRoot true makes this layout the parent of the buttons. setupViews
     * must follow the inflation because it writes to the bound buttons, and the listeners are
     * wired last.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = AncToggleBinding.inflate(inflater, this, true)
        setupViews(attr)
        setupListeners()
    }

    enum class ButtonType {
        OFF,
        ANC,
        MONITOR,
    }

    enum class ToggleType {
        NONE,
        TRANSPARENCY,
        FULL,
    }

    /**
     * Each ButtonType maps to the same button here as in setButtonText and setupListeners, so any
     * change to the mapping has to be made in all three places.
     */
    fun setCurrentlySelectedType(type: ButtonType) =
        when (type) {
            ButtonType.OFF -> binding.ancToggleMonitor.isChecked = true
            ButtonType.ANC -> binding.ancToggleAnc.isChecked = true
            ButtonType.MONITOR -> binding.ancToggleOff.isChecked = true
            else -> Unit
        }

    /**
     * Each button's callback reports one fixed ButtonType to every listener. Nothing is reported
     * while the set is empty.
     */
    private fun setupListeners() {
        binding.ancToggleOff.setUserSelectionListener {
            listeners.forEach { listener -> listener.onButtonSelected(ButtonType.MONITOR) }
        }

        binding.ancToggleAnc.setUserSelectionListener {
            listeners.forEach { listener -> listener.onButtonSelected(ButtonType.ANC) }
        }

        binding.ancToggleMonitor.setUserSelectionListener {
            listeners.forEach { listener -> listener.onButtonSelected(ButtonType.OFF) }
        }
    }

    fun setButtonText(
        type: ButtonType,
        text: String,
    ) = when (type) {
        ButtonType.OFF -> binding.ancToggleMonitor.text = text
        ButtonType.ANC -> binding.ancToggleAnc.text = text
        ButtonType.MONITOR -> binding.ancToggleOff.text = text
        else -> Unit
    }

    fun setSupportedMode(type: ToggleType) {
        setSupportedMode(type.ordinal)
    }

    /**
     * Compares against ToggleType ordinals because the XML attribute arrives as a plain int.
     * Reordering ToggleType would therefore change which XML value selects which mode. Values
     * outside the three ordinals leave visibility unchanged. Only the anc and off buttons are
     * switched here, and the monitor button keeps its inflated visibility.
     */
    private fun setSupportedMode(type: Int) {
        when (type) {
            ToggleType.NONE.ordinal -> {
                // Hides the whole control without touching the children's own visibility.
                // Switching to another mode later therefore shows them again as set here.
                visibility = GONE
            }
            ToggleType.TRANSPARENCY.ordinal -> {
                binding.ancToggleAnc.visibility = GONE
                binding.ancToggleOff.visibility = VISIBLE
                visibility = VISIBLE
            }
            ToggleType.FULL.ordinal -> {
                binding.ancToggleAnc.visibility = VISIBLE
                binding.ancToggleOff.visibility = VISIBLE
                visibility = VISIBLE
            }
            else -> Unit
        }
    }

    /**
     * Returns early when the attribute is absent, so the NONE default below is never used and the
     * inflated visibility stays.
     */
    private fun setupButtonsVisibility(attr: TypedArray) {
        val toggleTypeResourceIdToLookFor = ResourceIds.styleable.ANCToggle_toggleType
        if (!attr.hasValue(toggleTypeResourceIdToLookFor)) {
            return
        }

        setSupportedMode(
            attr.getInt(
                toggleTypeResourceIdToLookFor,
                ToggleType.NONE.ordinal,
            ),
        )
    }

    /**
     * The typeface and all-caps flag are applied together, and only when a fontFamily attribute is
     * present. Otherwise the buttons keep the layout's styling. When a font is given without
     * textAllCaps, all caps defaults to true.
     */
    private fun setupFont(attr: TypedArray) {
        val fontFamilyResourceIdToLookFor = ResourceIds.styleable.ANCToggle_android_fontFamily
        if (!attr.hasValue(fontFamilyResourceIdToLookFor)) {
            return
        }

        val typeface =
            ResourcesCompat.getFont(
                context,
                attr.getResourceId(
                    fontFamilyResourceIdToLookFor,
                    0,
                ),
            )


        binding.ancToggleAnc.typeface = typeface
        binding.ancToggleOff.typeface = typeface
        binding.ancToggleMonitor.typeface = typeface

        val allCaps = attr.getBoolean(ResourceIds.styleable.ANCToggle_android_textAllCaps, true)

        binding.ancToggleAnc.isAllCaps = allCaps
        binding.ancToggleOff.isAllCaps = allCaps
        binding.ancToggleMonitor.isAllCaps = allCaps
    }

    /**
     * Without the attribute the group keeps its inflated background. With it, the colour replaces
     * that background as a ColorDrawable.
     */
    private fun setupToggleBackground(attr: TypedArray) {
        val anctoggleBgColor =
            ResourceIds.styleable.ANCToggle_toggleBackground
        if (!attr.hasValue(anctoggleBgColor)) {
            return
        }
        binding.ancSwitchGroup.background =
            ColorDrawable(
                attr.getColor(
                    anctoggleBgColor,
                    0,
                ),
            )
    }

    /**
     * The three setup calls touch different properties, so their order among themselves does not
     * matter. recycle must come last because the TypedArray may not be read afterwards.
     */
    private fun setupViews(attr: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(
                attr,
                ResourceIds.styleable.ANCToggle,
            )

        setupButtonsVisibility(typedArray)
        setupToggleBackground(typedArray)
        setupFont(typedArray)

        typedArray.recycle()
    }

    fun addListener(listener: ButtonSelectionListener) {
        listeners.add(listener)
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    fun removeListener(listener: ButtonSelectionListener) {
        listeners.remove(listener)
    }

    interface ButtonSelectionListener {
        fun onButtonSelected(type: ButtonType)
    }
}
