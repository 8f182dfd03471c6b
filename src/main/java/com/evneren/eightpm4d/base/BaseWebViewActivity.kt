/*
 * Fills the screen with a WebView that has JavaScript on and loads the "URL" extra. A plain
 * WebViewClient keeps followed links inside the view.
 */
package com.evneren.eightpm4d.base

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.BaseActivity
import unnamed.BindingHolder

/** A web page in the app: extras "URL", and "TITLE" or "TITLE_ID" for the toolbar. */
class BaseWebViewActivity : BaseActivity() {
    /**
     * A "TITLE" text wins; otherwise a nonzero "TITLE_ID" is read as a string resource, and 0 or
     * no extra gives an empty title.
     */
    override fun getToolbarTitle(): String =
        intent.getStringExtra("TITLE") ?: intent.getIntExtra("TITLE_ID", 0).takeIf { it != 0 }?.let(::getString) ?: ""

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        setBinding(object : BindingHolder {
            override fun getRoot() = web
        })
        intent.getStringExtra("URL")?.let(web::loadUrl)
    }
}
