/*
 * Shows policy pages full screen in a WebView as the view half of a presenter pair. The fragment
 * builds the toolbar and WebView, creates PolicyPresenterImpl with itself and its arguments, and
 * forwards view creation, link clicks and share taps to it. The PolicyView overrides let the
 * presenter load HTML or a URL, set the title, toggle the share item, open links in Custom Tabs,
 * show an offline alert or share a PDF. Back presses step back through WebView history first and
 * dismiss the dialog only when no earlier page remains.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import com.fasterxml.jackson.databind.JsonNode
import com.reckitt.eventapp.R
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import shared.AppContext
import common.StatusBarHelper
import java.io.File

/*
 * PolicyDialog is used as a fullscreen dialog for displaying policy pages in a WebView.
 */
internal class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    /**
     * Assigned in onCreateView before the WebView client or listeners that call it are set up, so
     * every callback finds it initialised.
     */
    private lateinit var presenter: PolicyContract.PolicyPresenter
    private lateinit var toolbar: Toolbar
    private lateinit var webView: WebView
    /**
     * Found in the inflated toolbar menu; it must be set before initListeners and before the
     * presenter shows or hides it.
     */
    private lateinit var shareMenuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreenDialogStyle()
    }

    private fun setFullScreenDialogStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is created on every view creation, so a recreated view gets a fresh
        // presenter built from the same fragment arguments.
        val view: View = inflater.inflate(2131624228, container, false)

        presenter = PolicyPresenterImpl(this, arguments)

        // Order matters: initListeners reads toolbar and shareMenuItem, so both init calls must
        // run first.
        initToolbar(view)
        initWebView(view)
        initListeners()

        view.requestFocus()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Theming runs here rather than in initToolbar, after the view is fully created; it relies
        // on toolbar already being assigned.
        themeToolbar()

        presenter.policyViewCreated()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed; it
        // shares the same history-first rule as the dialog's own back handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, enabled = true) {
            if (!showPreviousWebPageIfPossible()) {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // While the dialog is shown its window receives the back key, so the history check is
        // repeated here as well as in the activity dispatcher callback.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (!showPreviousWebPageIfPossible()) {
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setStatusBarColor(activity, view)
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        val closeDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.close)
        tintToolbarButton(toolbar, closeDrawable)
        toolbar.navigationIcon = closeDrawable
        toolbar.inflateMenu(2131689486)
        shareMenuItem = toolbar.menu.findItem(R.id.policy_menu_share)
    }

    private fun themeToolbar() {
        val themeConfig: JsonNode = ThemeHelper.getInstance().currentTheme.default
        Themer.applyToolbar("navigation_bar", toolbar, themeConfig)
    }

    private fun tintToolbarButton(toolbar: Toolbar, buttonDrawable: Drawable?) {
        // A single attribute is resolved, so its colour sits at index 0; Color.WHITE is used when
        // the theme does not define it, and recycle releases the array right away.
        val toolbarButtonTypedArray: TypedArray = toolbar.context.obtainStyledAttributes(intArrayOf(2130968818))
        val toolbarButtonColor: Int = toolbarButtonTypedArray.getColor(0, Color.WHITE)
        toolbarButtonTypedArray.recycle()

        // The drawable must be non-null here; wrapping lets the tint apply on older platform
        // versions through DrawableCompat.
        DrawableCompat.setTint(DrawableCompat.wrap(buttonDrawable!!), toolbarButtonColor)
    }

    private fun initWebView(view: View) {
        webView = view.findViewById(R.id.webview)
        // JavaScript is enabled for the loaded policy content; navigation decisions still go
        // through the client below.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = initWebViewClient()
    }

    fun initListeners() {

        toolbar.setNavigationOnClickListener { dismiss() }

        shareMenuItem.setOnMenuItemClickListener {
            presenter.shareMenuItemClicked()
            true
        }
    }

    private fun initWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                // Returning true stops the WebView from loading the URL itself, so the presenter
                // decides whether a link stays in the WebView or is handled elsewhere.
                return presenter.onOverrideUrlLoading(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return if (request != null) {
                    presenter.onOverrideUrlLoading(request.url.toString())
                } else {
                    // With no request there is no URL to inspect, so false lets the WebView
                    // proceed with its default loading.
                    false
                }
            }
        }
    }

    override fun loadUrlInCustomTabs(url: String) {
        val intentBuilder = CustomTabsIntent.Builder()
        val customTabsIntent = intentBuilder.build()
        // The URL is set on the built intent's data before launch; the dialog then dismisses
        // itself, so the policy screen does not remain behind the tab.
        customTabsIntent.intent.data = Uri.parse(url)
        requireActivity().startActivity(customTabsIntent.intent)
        dismiss()
    }

    override fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String) {

        val dialogFragment = AlertDialogFragment().apply {
            setTitle(title)
            setMessage(message)
            setSingleButton(buttonLabel)
        }
        dialogFragment.show(childFragmentManager, "NoInternetConnection")
    }

    override fun showPreviousWebPageIfPossible(): Boolean {
        // For example, after following one link inside the page canGoBack is true, so the first
        // back press returns to the policy page and the second dismisses.
        return when (webView.canGoBack()) {
            true -> {
                webView.goBack()
                true
            }
            false -> false
        }
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        // Relative links and resources in data resolve against baseUrl; MIME_TYPE and ENCODING
        // declare the content as UTF-8 HTML.
        webView.loadDataWithBaseURL(baseUrl, data, MIME_TYPE, ENCODING, HISTORY_URL_EMPTY)
    }

    override fun loadUrl(baseUrl: String) {
        webView.loadUrl(baseUrl)
    }

    override fun showToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun showPdfSharingIcon() {
        shareMenuItem.isVisible = true
    }

    override fun hidePdfSharingIcon() {
        shareMenuItem.isVisible = false
    }

    override fun sharePdfFile(pdfFile: File) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            // FileProvider turns the file into a content URI, and the read-grant flag lets the
            // chosen receiving app open it without broader file access.
            val uri = FileProvider.getUriForFile(AppContext.get(), "com.reckitt.eventapp.fileprovider", pdfFile)
            putExtra(Intent.EXTRA_STREAM, uri)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        startActivity(Intent.createChooser(sharingIntent, "Share PDF file"))
    }

    companion object {
        const val ENCODING = "utf-8"
        const val MIME_TYPE = "text/html; charset=utf-8"
        const val HISTORY_URL_EMPTY = ""
        const val PRIRERO_POLICY_LINK_COLOR = ""
    }
}
