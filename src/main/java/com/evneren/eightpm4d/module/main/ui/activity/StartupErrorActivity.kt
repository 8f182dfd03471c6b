/*
 * Shows a single retry button whose click goes to a callback holding this activity. The splash
 * view model is resolved from Koin only on first use and tied to this activity's view model store.
 * The lazy uses no thread locking.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.os.Bundle
import android.widget.Button
import com.evneren.eightpm4d.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import unnamed.BaseActivity
import unnamed.Callback
import unnamed.SplashViewModel

/** Shown when the app cannot start; retry starts it again from the splash screen. */
@OptIn(KoinInternalApi::class)
class StartupErrorActivity : BaseActivity() {
    private val splashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(SplashViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, qualifier = null, scope = getKoinScope(), parameters = null)
    }

    /**
     * Returns the same lazily created view model on every call.
     */
    fun viewModel() = splashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retryButton = Button(this)
        retryButton.setText(R.string.retry)
        setContentView(retryButton)
        retryButton.setOnClickListener { Callback(this, 7).invoke(it) }
    }
}
