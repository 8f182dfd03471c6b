/*
 * Shows a withdrawal screen: onCreate inflates the layout, checks each required view by id and
 * builds a binding that includes a nested bank list. A single WalletItems object serves as the
 * bank RecyclerView's adapter, and its handler is also a source of bank clicks for the
 * WithdrawalViewModel resolved from Koin. Several inputs are bound to the view model: the
 * "OPEN_TYPE" extra, readyEvent, amount text changes, throttled clicks on four views and the
 * balance provider's source. Seven view-model streams are observed by renderers. walletItems must
 * be emitted before latest() is read, and readyEvent is emitted last. A missing view stops all
 * wiring and Logger.fail names it.
 */
package com.evneren.eightpm4d.module.wallet.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import unnamed.AmountChangeAction
import unnamed.BalanceRenderer
import unnamed.BalanceUpdateAction
import unnamed.BalanceVisibilityAction
import unnamed.BankClickAction
import unnamed.BankListRenderer
import unnamed.BankSelectRenderer
import unnamed.BaseActivity
import unnamed.ErrorMessageRenderer
import unnamed.ExtraInputAction
import unnamed.FinishAction
import unnamed.FinishRenderer
import unnamed.LifecycleAction
import unnamed.LiveDataFactory
import unnamed.Logger
import unnamed.MobileChangeAction
import unnamed.MultipleBankBinding
import unnamed.OpenType
import unnamed.OpenTypeAction
import unnamed.SubmitResultRenderer
import unnamed.SuccessMessageRenderer
import unnamed.ValueSubject
import unnamed.ViewFinder
import unnamed.WalletItemCallback
import unnamed.WalletItemType
import unnamed.WalletItems
import unnamed.WithdrawBinding
import unnamed.WithdrawalViewModel

class WithdrawActivity : BaseActivity() {

    private lateinit var binding: WithdrawBinding
    /**
     * Resolved lazily on first access inside onCreate, using the activity's viewModelStore and
     * Koin scope. LazyThreadSafetyMode.NONE skips locking, so it must only be read from one
     * thread.
     */
    private val viewModel: WithdrawalViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            WithdrawalViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }
    /**
     * Holds the OpenType parsed from the intent. It has no value when the extra is missing or does
     * not match a constant name.
     */
    private val openType: ValueSubject<OpenType> = LiveDataFactory.create()
    /**
     * Holds the single WalletItems instance. The adapter and the bank-click binding both read it
     * through latest(), so both see the same object.
     */
    private val walletItems: ValueSubject<WalletItems> = LiveDataFactory.create()

    override fun getToolbarTitle(): String = getString(R.string.withdraw)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.intent?.getStringExtra("OPEN_TYPE")?.let {
            // OpenType.valueOf is case-sensitive and throws IllegalArgumentException for any name
            // that is not exactly a constant's name. The exception is only printed, so the screen
            // still opens, just without an open type.
            try {
                openType.emit(OpenType.valueOf(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // Bind the layout by hand; the id of the first missing view is reported
        val view = layoutInflater.inflate(R.layout.activity_withdraw, null, false)
        // id always names the view being looked up next, so when a lookup returns null the final
        // message names that exact view. For example, if refreshImageView is absent, id is
        // R.id.refreshImageView when control falls through.
        var id = R.id.amountEditText
        val amountEditText = ViewFinder.findChildViewById(view, R.id.amountEditText) as CustomSpinnerEditText?
        if (amountEditText != null) {
            id = R.id.balanceVisibilityImageView
            val balanceVisibilityImageView =
                ViewFinder.findChildViewById(view, R.id.balanceVisibilityImageView) as ImageView?
            if (balanceVisibilityImageView != null) {
                id = R.id.layoutMultipleBank
                val layoutMultipleBank = ViewFinder.findChildViewById<View>(view, R.id.layoutMultipleBank)
                if (layoutMultipleBank != null) {
                    // The included bank layout is bound as soon as its root is found. Its own
                    // child views are resolved by MultipleBankBinding.bind rather than by this
                    // chain.
                    val multipleBank = MultipleBankBinding.bind(layoutMultipleBank)
                    id = R.id.refreshImageView
                    val refreshImageView = ViewFinder.findChildViewById(view, R.id.refreshImageView) as ImageView?
                    if (refreshImageView != null) {
                        id = R.id.submitButton
                        val submitButton = ViewFinder.findChildViewById(view, R.id.submitButton) as MaterialButton?
                        if (submitButton != null) {
                            id = R.id.walletBalanceAmountLinearLayout
                            // The two wallet balance layouts are checked for presence only and are
                            // not kept in the binding.
                            if ((ViewFinder.findChildViewById(view, R.id.walletBalanceAmountLinearLayout)
                                        as LinearLayout?) != null
                            ) {
                                id = R.id.walletBalanceLabelLinearLayout
                                if ((ViewFinder.findChildViewById(view, R.id.walletBalanceLabelLinearLayout)
                                            as LinearLayout?) != null
                                ) {
                                    id = R.id.walletBalanceTextView
                                    val walletBalanceTextView =
                                        ViewFinder.findChildViewById(view, R.id.walletBalanceTextView) as TextView?
                                    if (walletBalanceTextView != null) {
                                        // The inflated root is cast to LinearLayout, so the root
                                        // of activity_withdraw must be that type or this throws
                                        // ClassCastException.
                                        binding = WithdrawBinding(
                                            view as LinearLayout,
                                            amountEditText,
                                            balanceVisibilityImageView,
                                            multipleBank,
                                            refreshImageView,
                                            submitButton,
                                            walletBalanceTextView
                                        )
                                        // Must come before the adapter assignment, because
                                        // latest() is read right after; with no value emitted, the
                                        // adapter would be set to null.
                                        walletItems.emit(WalletItems(WalletItemType.WITHDRAW, WalletItemCallback()))
                                        binding.multipleBank.apply {
                                            // Disabling motion event splitting keeps a multi-touch
                                            // gesture from being dispatched to two rows at once.
                                            // setHasFixedSize tells the RecyclerView that item
                                            // changes never alter its own size.
                                            recyclerView.setMotionEventSplittingEnabled(false)
                                            recyclerView.setHasFixedSize(true)
                                            recyclerView.adapter = walletItems.latest()
                                        }
                                        setBinding(binding)
                                        bindViewModel(viewModel)

                                        viewModel.apply {
                                            // readyEvent is bound here but emitted only at the end
                                            // of onCreate, after every other input and observer is
                                            // set up.
                                            bindInput(readyEvent, LifecycleAction(this, 28))
                                            bindInput(openType, OpenTypeAction(this, 3))

                                            bindInput(binding.amountEditText.textChanges(), FinishAction(this, 6))
                                            // Each of the four clickable views goes through
                                            // throttledClicks with a 500 ms window before reaching
                                            // its action.
                                            bindInput(
                                                LiveDataFactory.throttledClicks(binding.multipleBank.actionView, 500L),
                                                ExtraInputAction(this, 8)
                                            )
                                            bindInput(
                                                LiveDataFactory.throttledClicks(binding.submitButton, 500L),
                                                MobileChangeAction(this, 4)
                                            )
                                            bindInput(
                                                LiveDataFactory.throttledClicks(binding.refreshImageView, 500L),
                                                AmountChangeAction(this, 6)
                                            )
                                            bindInput(
                                                LiveDataFactory.throttledClicks(binding.balanceVisibilityImageView, 500L),
                                                BalanceVisibilityAction(this, 1)
                                            )

                                            // The !! throws NullPointerException if walletItems
                                            // holds no value. Because it was emitted above, this
                                            // handler belongs to the same object that is the
                                            // RecyclerView's adapter.
                                            bindInput(walletItems.latest()!!.handler, BankClickAction(this, 3))

                                            bindInput(balanceProvider.source, BalanceUpdateAction(this, 3))
                                        }

                                        // Renderers receive the binding, the activity or both,
                                        // depending on what they update.
                                        observe(viewModel.bankEvent, BankListRenderer(5, binding, this))
                                        observe(viewModel.bankSelectEvent, BankSelectRenderer(4, this, binding))
                                        observe(viewModel.balanceEvent, BalanceRenderer(binding, 3))
                                        observe(viewModel.submitEvent, SubmitResultRenderer(5, binding, this))
                                        observe(viewModel.finishEvent, FinishRenderer(this, 3))

                                        // Error and success messages are rendered with the
                                        // activity only, not the binding.
                                        observe(viewModel.errorEvent, ErrorMessageRenderer(this, 4))
                                        observe(viewModel.messageEvent, SuccessMessageRenderer(this, 3))

                                        // Emitted only on a successful bind, which lets the
                                        // LifecycleAction bound above receive it once all wiring
                                        // is done.
                                        readyEvent.emit(Unit)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; setBinding was never called and no input or
        // observer was bound.
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun hasBackButton(): Boolean = true

}
