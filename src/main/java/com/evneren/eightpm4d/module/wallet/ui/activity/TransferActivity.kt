/*
 * Shows a transfer screen: onCreate inflates the layout, checks each required child view by id,
 * wraps the views in a binding and wires them to an InputViewModel resolved from Koin. Control
 * runs one way through onCreate. An optional "STRING" intent extra is pushed into a subject, text
 * changes and throttled button clicks are bound as view-model inputs, and view-model streams are
 * observed by renderers that update the binding. The binding must exist before any wiring, because
 * every input and renderer reads it, and readyEvent is emitted last. If any view is missing,
 * nothing is wired and Logger.fail reports that view's resource name.
 */
package com.evneren.eightpm4d.module.wallet.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Guideline
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.AmountChangeAction
import unnamed.AmountStateRenderer
import unnamed.BaseActivity
import unnamed.CurrencyRenderer
import unnamed.ExtraInputAction
import unnamed.FinishAction
import unnamed.InputViewModel
import unnamed.LiveDataFactory
import unnamed.Logger
import unnamed.MessageRenderer
import unnamed.MobileChangeAction
import unnamed.StatusRenderer
import unnamed.TransferBinding
import unnamed.TransferClickAction
import unnamed.ValueSubject
import unnamed.ViewFinder

class TransferActivity : BaseActivity() {

    private lateinit var binding: TransferBinding
    /**
     * Resolved lazily on first access inside onCreate, so the activity's own viewModelStore and
     * Koin scope are used. LazyThreadSafetyMode.NONE skips locking, so it must only be read from
     * one thread.
     */
    private val viewModel: InputViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            InputViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }
    /**
     * Holds the "STRING" extra until it is bound as a view-model input. It has no value when the
     * intent or the extra is missing.
     */
    private val inputString: ValueSubject<String> = LiveDataFactory.create()

    override fun getToolbarTitle(): String = getString(R.string.transfer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.intent?.getStringExtra("STRING")?.let {
            inputString.emit(it)
        }

        // Bind the layout by hand; the id of the first missing view is reported
        val view = layoutInflater.inflate(R.layout.activity_transfer, null, false)
        // id always names the view being looked up next, so when a lookup returns null the final
        // message names that exact view. For example, if guideline2 is absent, id is
        // R.id.guideline2 when control falls through.
        var id = R.id.amountEditText
        val amountEditText = ViewFinder.findChildViewById(view, R.id.amountEditText) as CustomSpinnerEditText?
        if (amountEditText != null) {
            id = R.id.guideline1
            // The guidelines and the logo are only checked for presence; they are not passed into
            // the binding.
            if ((ViewFinder.findChildViewById(view, R.id.guideline1) as Guideline?) != null) {
                id = R.id.guideline2
                if ((ViewFinder.findChildViewById(view, R.id.guideline2) as Guideline?) != null) {
                    id = R.id.logoImageView
                    if ((ViewFinder.findChildViewById(view, R.id.logoImageView) as ImageView?) != null) {
                        id = R.id.mobileEditText
                        val mobileEditText =
                            ViewFinder.findChildViewById(view, R.id.mobileEditText) as CustomSpinnerEditText?
                        if (mobileEditText != null) {
                            id = R.id.transferButton
                            val transferButton =
                                ViewFinder.findChildViewById(view, R.id.transferButton) as MaterialButton?
                            if (transferButton != null) {
                                // The inflated root is cast to RelativeLayout, so the root of
                                // activity_transfer must be that type or this throws
                                // ClassCastException.
                                binding = TransferBinding(
                                    view as RelativeLayout,
                                    amountEditText,
                                    mobileEditText,
                                    transferButton,
                                    1
                                )
                                setBinding(binding)
                                bindViewModel(viewModel)

                                viewModel.apply {
                                    // Passes activityLifecycle() to the view model's disposable
                                    // subject before any input is bound.
                                    disposable.emit(activityLifecycle())

                                    bindInput(inputString, ExtraInputAction(this, 5))
                                    // Emits the currency the view model already holds into
                                    // currencyEvent; if currencyLiveData has no current value,
                                    // nothing is emitted.
                                    currencyLiveData.current()?.let(currencyEvent::emit)

                                    bindInput(
                                        (binding.secondField as CustomSpinnerEditText).textChanges(),
                                        MobileChangeAction(this, 1)
                                    )
                                    bindInput(
                                        (binding.firstField as CustomSpinnerEditText).textChanges(),
                                        AmountChangeAction(this, 2)
                                    )
                                    // Button clicks go through throttledClicks with a 500 ms
                                    // window before they reach TransferClickAction.
                                    bindInput(
                                        LiveDataFactory.throttledClicks(binding.actionButton, 500L),
                                        TransferClickAction(this, 26)
                                    )
                                }

                                // Each renderer gets the binding so it can update the views for
                                // its own view-model stream.
                                observe(viewModel.amountLiveData, AmountStateRenderer(binding, 1))
                                observe(viewModel.currencyEvent, CurrencyRenderer(binding, 4))
                                observe(viewModel.statusEvent, StatusRenderer(6, binding, this))
                                observe(viewModel.messageEvent, MessageRenderer(6, binding, this))

                                observe(viewModel.finishEvent, FinishAction(this, 3))

                                // Emitted only on a successful bind, after every input and
                                // observer is in place.
                                readyEvent.emit(Unit)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; setBinding was never called, so the screen is
        // left without this layout.
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun hasBackButton(): Boolean = true

}
