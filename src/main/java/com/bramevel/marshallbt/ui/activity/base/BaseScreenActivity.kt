/*
 * Base for full-screen error or status screens. Subclasses supply the screen type, texts and
 * flags. onCreate reads the origin screen and device id from the intent extras, builds an
 * ErrorViewModel through a factory, and inflates the shared error_screen layout with data binding
 * before filling in texts and visibilities. Every back press is taken by this activity, and it
 * leads home only when the subclass asks for that.
 */
package com.bramevel.marshallbt.ui.activity.base

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ErrorScreenBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.activity.base.ErrorFlow.ErrorViewModel

abstract class BaseScreenActivity : BaseActivity() {

    /**
     * Its accessors are renamed on the JVM: Context has an int getDeviceId() since API 34.
     */
    @get:JvmName("getScreenDeviceId")
    @set:JvmName("setScreenDeviceId")
    protected var deviceId: String? = null
    /**
     * UNKNOWN remains only when the intent has no extras; with extras but no origin key,
     * getSerializable yields null, which replaces it.
     */
    protected var errorOriginScreen: ViewFlowController.ViewType? = ViewFlowController.ViewType.UNKNOWN
    private var screenType: ViewFlowController.ViewType = ViewFlowController.ViewType.UNKNOWN
    protected var viewModel: ErrorViewModel? = null

    private lateinit var binding: ErrorScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is read in onCreate, after construction, so the subclass's override is fully set up
        // by then.
        screenType = defaultScreenType

        // An extras bundle without "deviceId" gives an empty string, while an intent with no
        // extras leaves deviceId null.
        intent.extras?.apply {
            errorOriginScreen = getSerializable(ERROR_ORIGIN_SCREEN) as ViewFlowController.ViewType?
            deviceId = getString("deviceId", "")
        }

        // The factory's arguments only matter when the ViewModel is first created; after a
        // configuration change, the existing ErrorViewModel comes back with its original values.
        viewModel = ViewModelProvider(
            this,
            ErrorViewModelFactory(application, deviceId, screenType, errorOriginScreen)
        ).get(ErrorViewModel::class.java)

        // The ViewModel must exist before this step because it is bound into the layout right
        // after, and setupViews needs the inflated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.error_screen)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // This is set again on each resume and replaces the previous listener on the root view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root.rootView) { v: View, insets: WindowInsetsCompat ->
            consumeWindowInsets(v, insets)
        }
    }

    private fun consumeWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Returning CONSUMED stops the insets from being passed on, so no child view receives
        // them.
        return WindowInsetsCompat.CONSUMED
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

    protected abstract val defaultScreenType: ViewFlowController.ViewType

    @get:StringRes
    protected abstract val subtitleRes: Int

    @get:StringRes
    protected abstract val buttonTextRes: Int

    @get:StringRes
    protected abstract val secondaryButtonTextRes: Int

    @get:StringRes
    protected abstract val titleRes: Int

    protected abstract val isSpinnerVisible: Boolean

    protected abstract val shouldInterceptBack: Boolean

    protected abstract val isBottomButtonVisible: Boolean

    /**
     * Only valid after onCreate has inflated the layout; an earlier call throws from the lateinit
     * property.
     */
    protected fun getBinding(): ErrorScreenBinding = binding

    private fun setupViews() {
        binding.apply {
            ViewTranslationBridge.setTextResId(errorTitle, titleRes)
            ViewTranslationBridge.setTextResId(errorDescription, subtitleRes)
            ViewTranslationBridge.setTextResId(primaryActionButton, buttonTextRes)
            ViewTranslationBridge.setTextResId(secondaryActionButton, secondaryButtonTextRes)
            secondaryActionButton.visibility = if (isBottomButtonVisible) View.VISIBLE else View.GONE
            setupBackPress()
        }
    }

    private fun setupBackPress() {
        // The callback is created enabled and never disabled, so every back press ends here; when
        // shouldInterceptBack is false, back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (shouldInterceptBack) {
                    viewModel?.onGoHome()
                }
            }
        })

        // isSpinnerVisible decides whether backButton shows. Hiding uses INVISIBLE, which keeps
        // the button's layout space, unlike the GONE used for the secondary button.
        if (!isSpinnerVisible) setSpinnerVisible(false) else setSpinnerVisible(true)
    }

    private fun setSpinnerVisible(shouldBeVisible: Boolean) {
        binding.backButton.visibility = if (shouldBeVisible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        const val ERROR_ORIGIN_SCREEN = "error_origin_screen"
    }
}
