/*
 * Lets the user ask for a password reset using a mobile number. onCreate inflates the layout by
 * hand and looks up four views in turn. Before each lookup it records that view's id, so a missing
 * view can be named in the failure message. Once all four are found, it builds the binding, feeds
 * text changes and debounced button clicks into ResetPasswordViewModel, and observes the success
 * and click results. readyEvent is emitted only after every binding is in place, and its handler
 * calls onReady.
 */
package com.evneren.eightpm4d.module.authenticate.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Guideline
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResetPasswordBinding
import unnamed.BaseActivity
import unnamed.ErrorEvent
import unnamed.Logger
import unnamed.ResetPasswordViewModel
import unnamed.SubmitEvent
import unnamed.ViewLookup
import unnamed.clickWithDebounce

class ResetPasswordActivity : BaseActivity() {
    val viewModel: ResetPasswordViewModel by viewModel()
    lateinit var binding: ActivityResetPasswordBinding

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.reset_password)
    }

    override fun hasBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_reset_password, null, false)
        // missingId is moved forward before each lookup, so on failure it already names that view.
        // For example, if guideline2 is absent, the message reports guideline2 rather than
        // guideline1.
        var missingId = R.id.guideline1
        // The two guidelines are only checked for presence; they are not stored in the binding.
        if ((ViewLookup.findChildViewById(view, R.id.guideline1) as Guideline?) != null) {
            missingId = R.id.guideline2
            if ((ViewLookup.findChildViewById(view, R.id.guideline2) as Guideline?) != null) {
                missingId = R.id.mobileEditText
                val mobileEditText =
                    ViewLookup.findChildViewById(view, R.id.mobileEditText) as CustomSpinnerEditText?
                if (mobileEditText != null) {
                    missingId = R.id.resetPasswordButton
                    val resetPasswordButton =
                        ViewLookup.findChildViewById(view, R.id.resetPasswordButton) as MaterialButton?
                    if (resetPasswordButton != null) {
                        // Only the root, the mobile field and the button are kept, and the cast to
                        // RelativeLayout assumes that root type.
                        binding = ActivityResetPasswordBinding(view as RelativeLayout, mobileEditText, resetPasswordButton)
                        setBinding(binding)

                        bindViewModel(viewModel)

                        viewModel.bindInput(readyEvent) {
                            viewModel.onReady()
                        }
                        viewModel.bindInput(binding.mobileEditText.textChanges()) {
                            viewModel.mobileNo.emit(it)
                        }
                        // Button clicks pass through clickWithDebounce with a 500 ms window before
                        // submitData is called.
                        viewModel.bindInput(binding.resetPasswordButton.clickWithDebounce(500L)) {
                            viewModel.submitData()
                        }

                        observe(viewModel.resetSuccessEvent) {
                            showSnackBar(it)
                        }

                        // SubmitEvent only hides the keyboard, while ErrorEvent puts the
                        // empty-number message on the mobile field.
                        observe(viewModel.clickEvent) {
                            when (it) {
                                SubmitEvent -> {
                                    hideKeyboard()
                                }
                                ErrorEvent -> {
                                    binding.mobileEditText.contentError = getString(R.string.mobile_no_is_empty)
                                }
                            }
                        }

                        readyEvent.emit(Unit)
                        return
                    }
                }
            }
        }
        // Reached when any of the four lookups fails, with missingId naming the first view not
        // found.
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
