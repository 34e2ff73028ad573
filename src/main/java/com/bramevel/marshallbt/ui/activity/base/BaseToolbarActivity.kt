/*
 * Base for activities with a support action bar that take toolbar settings through
 * IToolbarConfigurator. Title, subtitle, home icon, visibility and item colors map onto the action
 * bar or onto color fields, while several settings are accepted and ignored. Content is laid out
 * edge to edge, so subclasses call setViewInset to move a view below the status bar. Hiding
 * navigation enables a back callback that swallows system back presses, and the home button goes
 * to a registered navigation listener or else to the back dispatcher.
 */
package com.bramevel.marshallbt.ui.activity.base

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator.ToolbarItemsColor
import navigation.ToolbarNavigationListener

abstract class BaseToolbarActivity : BaseActivity(), IToolbarConfigurator {

    /**
     * Starts disabled; once enabled, it takes back presses and does nothing with them, which
     * blocks the default back behavior.
     */
    class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    private val backCallback = BackPressCallback()

    /**
     * Colors of toolbar items
     */
    protected var primaryColor = 0
    /**
     * Both colors stay 0 until setItemsColor is called with BLACK or WHITE.
     */
    protected var secondaryColor = 0

    private var navigationListener: ToolbarNavigationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so no view is offset for the status bar unless
        // setViewInset is applied to it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Registered with this activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun setItemsColor(toolbarItemsColor: ToolbarItemsColor) {
        // Any other color value leaves both fields unchanged.
        when (toolbarItemsColor) {
            ToolbarItemsColor.BLACK -> {
                primaryColor = resources.getColor(R.color.asphalt)
                secondaryColor = resources.getColor(R.color.boulder)
            }

            ToolbarItemsColor.WHITE -> {
                primaryColor = resources.getColor(R.color.white)
                secondaryColor = resources.getColor(R.color.asphalt)
            }

            else -> {}
        }
    }

    override fun setDeviceId(deviceId: Long) {}

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setSubtitleRes(subtitleRes: Int) {
        // Only a string makes a subtitle: the screens' default (ToolbarFragment) is a drawable id,
        // whose text would be the drawable's file path.
        val isText = subtitleRes == 0 || resources.getResourceTypeName(subtitleRes) == "string"
        // A 0 id short-circuits before getResourceTypeName, which throws for 0. A non-string id,
        // such as a drawable, is passed on as 0.
        supportActionBar?.setSubtitle(if (isText) subtitleRes else 0)
    }

    override fun setIconRes(iconRes: Int) {
        supportActionBar?.apply {
            // Home and up are shown only when iconRes is 0; any nonzero icon id hides both.
            setDisplayHomeAsUpEnabled(iconRes == 0)
            setDisplayShowHomeEnabled(iconRes == 0)
        }
    }

    override fun resetToolbar() {
    }

    override fun setMenuRes(menuRes: Int) {
    }

    override fun setToolbarVisible(visible: Boolean) {
        supportActionBar?.apply { if (visible) show() else hide() }
    }

    override fun setNavigationIcon(iconRes: Int) {
        supportActionBar?.setHomeAsUpIndicator(iconRes)
    }

    override fun setNavigationListener(listener: ToolbarNavigationListener?) {
        navigationListener = listener
    }

    override fun setNavigationVisible(visible: Boolean) {
        // Inverted: setNavigationVisible(false) enables the callback, so system back presses are
        // swallowed until navigation is shown again.
        backCallback.isEnabled = !visible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                // The elvis falls back to the dispatcher when the listener call yields null, as it
                // does with no listener set. If backCallback is enabled and no later callback
                // takes the press, the home button then does nothing.
                navigationListener?.onNavigationClick() ?: onBackPressedDispatcher.onBackPressed()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    fun setViewInset(view: View?) {
        // Throws if view is null, and replaces any earlier insets listener on that view.
        ViewCompat.setOnApplyWindowInsetsListener(view!!) { v: View, insets: WindowInsetsCompat ->
            applyTopInset(
                v,
                insets
            )
        }
    }

    private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The view's layout params must support margins, or this cast throws.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        @Suppress("DEPRECATION")
        layoutParams.topMargin = insets.systemWindowInsetTop
        // The insets are returned unconsumed, so children still receive them. Each dispatch
        // overwrites the margin rather than adding to it, so a 24px status bar gives topMargin 24
        // every time.
        return insets
    }

    override fun attachBaseContext(base: Context) {
        // lets Sydalio wrap the base context
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // lets Sydalio see the inflated views
        ViewTranslationBridge.onInflate(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
