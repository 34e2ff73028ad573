/*
 * Shows a web page whose address comes from the navigation arguments, inside a toolbar screen.
 * onCreateView inflates the binding. onViewCreated then sets the toolbar title, configures the
 * WebView and only after that loads the URL. When the toogleTheme argument is true, onStart
 * switches to light status bars with black toolbar items, and onStop sets non-light status bars
 * with white items. Failed loads are replaced in the same view by the error's description, shown
 * as HTML.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.navArgs

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.WebViewBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator

/**
 * Fragment displaying web view with url from args
 */
class WebViewFragment : ToolbarFragment() {
    /**
     * Assigned in onCreateView; every other member reads it, so they must run after that call.
     */
    private lateinit var binding: WebViewBinding
    /**
     * Resolved lazily from the fragment's arguments on first access, which here is in
     * onViewCreated or onStart.
     */
    private val args: WebViewFragmentArgs by navArgs()

    /**
     * Loads [args.webUrl] and passes it to the webView
     */
    private fun loadManualUrl() {
        binding.webview.loadUrl(args.webUrl)
    }

    /**
     * Helper function used when toggleTheme is passed to the web view.
     * It sets the light appearance of the status bar.
     */
    @Suppress("DEPRECATION")
    private fun setLightStatusBars(shouldWhiteStatusBars: Boolean) {
        // Throws IllegalStateException if the fragment is not attached; onStart and onStop call
        // this while it is.
        val activity = requireActivity()
        val window = activity.window

        // A light appearance makes the status bar icons dark, so true suits a light page behind
        // them.
        activity.window.decorView.let { decorView ->
            WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars =
                shouldWhiteStatusBars
        }
    }

    /**
     * Helper method for custom & global web view configuration
     */
    private fun configureWebView() {
        // Transparent background
        binding.webview.setBackgroundColor(Color.TRANSPARENT)
        //Enable JavaScript
        binding.webview.settings.javaScriptEnabled = true
        // Enable ability to zoom in/out page by 2 touches
        binding.webview.settings.setSupportZoom(true)
        // Define WebViewClient with custom error handling description
        binding.webview.webViewClient = ErrorViewClient()
    }

    /**
     * Top padding is the inset plus the truncated dimension, e.g. an inset of 63 px and 84.0 px
     * gives 147; the bottom inset is ignored.
     */
    override fun onInsetsApplied(top: Int, bottom: Int) {
        binding.webviewFrame.updatePadding(
            top = top + resources.getDimension(R.dimen.spacing_28_padding).toInt(),
        )
    }

    /**
     * Opting out leaves the top offset to the padding set in onInsetsApplied.
     */
    override fun shouldApplyTopMargin(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflateAttached(
            inflater, container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (args.toogleTheme) {
            setLightStatusBars(true)
            setToolbarItemsColor(IToolbarConfigurator.ToolbarItemsColor.BLACK)
        }
    }

    override fun onStop() {
        super.onStop()
        if (args.toogleTheme) {
            setLightStatusBars(false)
            setToolbarItemsColor(IToolbarConfigurator.ToolbarItemsColor.WHITE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            R.string.menu_user_manual_online_title, 0, true
        )
        // Configuration runs before the load so JavaScript, zoom and the error client apply to the
        // first request.
        configureWebView()
        loadManualUrl()
    }

    /**
     * Class representing error view interceptor
     */
    class ErrorViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // If error is null, the safe call yields null and toString() shows the text "null"; a
            // null view skips the call entirely.
            view?.loadData(error?.description.toString(), "text/html", "UTF-8")
        }
    }
}
