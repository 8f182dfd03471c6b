/*
 * Routes one callback object to one of many UI and view-model actions, picked by an integer mode
 * fixed at construction, with target cast to whatever type that mode expects. accept handles
 * item-driven events: reading and emitting state holders via latest and emit, starting activities,
 * building the blog pager, checking forms and sending network requests. subscribe bridges a
 * Slider's change events into a LineEmitter and installs a disposable that later removes the
 * listener. commitContent turns an input-method content commit into a payload delivered to the
 * target view. If a mode and its target type don't match, the cast throws a ClassCastException.
 */
package unnamed

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.main.ui.activity.BlogActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.server.body.ReferralCustomNameParam
import com.evneren.eightpm4d.server.body.TransferUserWalletParams
import com.evneren.eightpm4d.server.response.AllBlogCover
import com.evneren.eightpm4d.server.response.Category
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Each instance pairs one target with one mode; accept, subscribe and commitContent each cast
 * target to their own expected type, so a given instance is only usable on the path matching what
 * it was built with.
 */
class CallbackDispatcher8(
    val target: Any?,
    val mode: Int
) : Listener, StreamSubscriber {

    // The callback to run is chosen by mode; target is the object it acts on.
    override fun accept(item: Any?) {
        // Any mode without its own branch, including 14 and values above 27, lands in the else
        // branch and casts target to ReferralViewModel.
        when (mode) {
            0 -> {
                val handler = target as SkipUpdateHandler
                // The reset runs when holdState is true or unset (null); it stops running first,
                // then zeroes the offset.
                if (handler.holdState.latest() != false) {
                    handler.runningState.emit(false)
                    handler.offsetState.emit(0F)
                }
            }
            1 -> {
                // A null item returns at once, and an empty string is ignored as well, so only
                // non-empty messages get posted.
                val message = item as String? ?: return
                if (message.isNotEmpty()) {
                    val activity = target as BaseActivity
                    // runOnUiThread puts MessageRunnable on the main thread even when accept is
                    // called from a background thread.
                    activity.runOnUiThread(
                        MessageRunnable(message, 0, activity)
                    )
                }
            }
            2 -> {
                (target as BetThreeViewHolder).binding.numberInput.setText(item as String)
            }
            3 -> {
                (target as BetTwoViewModel).toggleState.emit(item as Boolean)
            }
            4 -> {
                (target as BetTwoActivity).finish()
            }
            5 -> {
                val viewModel = target as ListingViewModel
                val enabled = item as Boolean
                viewModel.enabledState.emit(enabled)
                // Enabling jumps back to page 1 before the reload; disabling keeps the current
                // page but still reloads.
                if (enabled) {
                    viewModel.selectPage(1)
                }
                viewModel.reload(true)
            }
            6 -> {
                val activity = target as BlogActivity
                val cover = item as AllBlogCover
                val categories = cover.categories
                // When categories is null nothing is built, and the pager keeps whatever adapter
                // it already had.
                if (categories != null) {
                    val articles = cover.articles
                    val pageChangeCallback = activity.pageChangeCallback
                    val binding = activity.binding
                    val viewPager = binding.viewPager as ViewPager2
                    // An "All" entry with an empty key is inserted at index 0 of the cover's own
                    // list, so tabs and pages line up; for example 3 categories become 4 tabs and
                    // 4 fragments.
                    categories.add(0, Category("", activity.getString(R.string.all)))
                    val adapter = FragmentListAdapter(activity.hostActivity() as FragmentActivity)
                    // Every fragment gets the same full articles list plus its own category key,
                    // and a null category gives a null key.
                    for (category in categories) {
                        val key = category?.key
                        val fragment = BlogListFragment()
                        fragment.arguments = Bundle().apply {
                            putString("STRING", key)
                            putParcelableArrayList("LIST", articles)
                        }
                        adapter.fragments.add(fragment)
                    }
                    viewPager.adapter = adapter
                    // The callback is published into pageChangeCallback and then read back through
                    // latest() to register it; the !! depends on emit making the value readable
                    // right away.
                    pageChangeCallback.emit(BlogPageChangeCallback(binding, activity, categories))
                    viewPager.registerOnPageChangeCallback(pageChangeCallback.latest()!!)
                    // The mediator is attached only after viewPager.adapter is set, because it
                    // builds its tabs from the pager's adapter.
                    TabLayoutMediator(
                        binding.tabLayout as TabLayout,
                        viewPager,
                        BlogTabConfigurator(binding, activity, categories)
                    ).attach()
                    viewPager.offscreenPageLimit = 1
                }
            }
            // When no adapter has been published yet, the list is dropped without effect.
            7 -> {
                (target as ItemListScreen).adapterState.latest()?.submitList(item as ArrayList<*>)
            }
            8 -> {
                val viewModel = target as PullRefreshViewModel
                // isRefreshing is set to true before refresh starts, so the loading indicator
                // shows for the whole reload.
                viewModel.isRefreshing.emit(true)
                viewModel.refresh()
            }
            9 -> {
                val viewModel = target as AffiliateGroupViewModel
                // Returns when no group is selected; a null title or subtitle leaves its previous
                // value in place.
                val group = viewModel.selectedGroup.latest() ?: return
                val title = group.title
                if (title != null) {
                    viewModel.titleState.emit(title)
                }
                val subtitle = group.subtitle
                if (subtitle != null) {
                    viewModel.subtitleState.emit(subtitle)
                }
            }
            10 -> {
                val viewModel = target as DisplaySettingsViewModel
                val preferences = viewModel.preferences
                val fontScale = viewModel.fontScale.latest()
                // A missing value falls back to 1F, so saving with nothing chosen stores 1.0 under
                // both FONT_SIZE and DISPLAY_METRICS.
                val fontSize = if (fontScale == null) 1F else fontScale.toFloat()
                preferences.storage.putObject(fontSize, "FONT_SIZE")
                val displayScale = viewModel.displayScale.latest()
                val displayMetrics = if (displayScale == null) 1F else displayScale.toFloat()
                preferences.storage.putObject(displayMetrics, "DISPLAY_METRICS")
                // The saved event fires only after both values have been written.
                viewModel.savedEvent.emit(Unit)
            }
            11 -> {
                val viewModel = target as FullNameFormViewModel
                // The Boolean item is passed on unchanged, together with the full-name message
                // resource, to fill fullNameValidation.
                ValidationHelper.validateRequired(R.string.full_name_is_required, item as Boolean, null, 2, viewModel.fullNameValidation)
            }
            12 -> {
                val page = target as ContentPage
                page.binding.placeholderView.visibility = View.VISIBLE
            }
            13 -> {
                val viewModel = target as SelectionViewModel
                viewModel.selectedItem.emit(item as SelectableItem)
            }
            15 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity.hostActivity(), ProfileActivity::class.java))
            }
            16 -> {
                val viewModel = target as ClickViewModel
                // item must be a Pair of an action String and a nullable Intent; any other action
                // string does nothing.
                val pair = item as Pair<*, *>
                val action = pair.first as String
                val data = pair.second as Intent?
                when (action) {
                    "NAVIGATE_LIVECHAT" -> {
                        // refresh runs only when the login type actually changes, so navigating
                        // again to the current type doesn't reload.
                        if (viewModel.loginTypeLiveData.latest() != LoginType.LIVECHAT) {
                            viewModel.loginTypeLiveData.emit(LoginType.LIVECHAT)
                            viewModel.refresh()
                        }
                    }
                    "NAVIGATE_LOGIN" -> {
                        if (viewModel.loginTypeLiveData.latest() != LoginType.LOGIN) {
                            viewModel.loginTypeLiveData.emit(LoginType.LOGIN)
                            viewModel.refresh()
                        }
                    }
                    "WALLET_BALANCE" -> {
                        // A missing Intent or a missing STRING extra returns without emitting a
                        // balance.
                        viewModel.balanceText.emit(data?.getStringExtra("STRING") ?: return)
                    }
                }
            }
            17 -> {
                (target as TextInputViewModel).inputText.emit(item as String)
            }
            18 -> {
                val viewModel = target as ReloadViewModel
                viewModel.isRefreshing.emit(true)
                viewModel.refresh()
            }
            19 -> {
                val viewModel = target as CopyTextViewModel
                // Nothing is emitted when there is no source text to copy.
                val text = viewModel.sourceText.latest() ?: return
                viewModel.copyEvent.emit(text)
            }
            20 -> {
                val viewModel = target as PackageViewModel
                val packageInfo = viewModel.packageInfo
                // Position of the rank whose key matches the selected one
                var rankIndex = 0
                // The key match is case-sensitive, and the last matching rank wins; with no match
                // rankIndex stays 0, and a null key matches a rank whose key is also null.
                packageInfo.latest()?.rankList?.forEachIndexed { index, rank ->
                    if (rank?.rankKey.equals(viewModel.selectedRankKey.latest(), false)) {
                        rankIndex = index
                    }
                }
                val packages = ArrayList<com.evneren.eightpm4d.server.response.Package?>()
                // Only the packages of the rank found above are shown in the list.
                val packageData = packageInfo.latest()?.rankList?.get(rankIndex)?.packageData!!
                packageData.forEach {
                    // Four known ids get a fixed list of provider image resources; any other id
                    // keeps its existing list. Every item, null ones included, is added in its
                    // original order.
                    when (it?.id) {
                        "MPTSBKW" -> it?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.ic_magnum,
                            R.drawable.ic_pmp,
                            R.drawable.ic_toto,
                            R.drawable.ic_sabah,
                            R.drawable.ic_sarawak,
                            R.drawable.ic_sandakan,
                            R.drawable.ic_singapore
                        )
                        "GNL" -> it?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.ic_good_4d,
                            R.drawable.ic_lucky_hari_hari,
                            R.drawable.ic_perdana
                        )
                        "H" -> it?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.ic_gd_lottery
                        )
                        "E" -> it?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.ic_nine_lotto
                        )
                    }
                    packages.add(it)
                    return@forEach
                }
                viewModel.packageList.emit(packages)
            }
            21 -> {
                val dialog = target as SelectionDialog
                val text = item as String
                val textDialog = TextDialog()
                textDialog.arguments = Bundle().apply {
                    putString("STRING", text)
                }
                // The text dialog is shown on the parent fragment manager before this dialog goes
                // away, and dismissAllowingStateLoss avoids an exception if state has already been
                // saved.
                textDialog.showDialog(dialog.parentFragmentManager)
                dialog.dismissAllowingStateLoss()
            }
            22 -> {
                val viewModel = target as PhoneFormViewModel
                ValidationHelper.validateRequired(R.string.phone_number_is_required, item as Boolean, null, 2, viewModel.phoneValidation)
            }
            23 -> {
                val viewModel = target as ReferralNameViewModel
                val customNameInput = viewModel.customNameInput
                // bindInput runs before allValid reads customNameValidation, and the request below
                // is sent only when that check passes.
                viewModel.bindInput(customNameInput.map(ReferralNameRule.INSTANCE), ModelAction(viewModel, 27))
                if (ValidationHelper.allValid(listOf(viewModel.customNameValidation))) {
                    viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                    val param = ReferralCustomNameParam(null, null, null)
                    param.username = viewModel.usernameInput.latest()
                    param.customName = customNameInput.latest()
                    // The signature covers username and custom name joined with no separator, e.g.
                    // "u1" and "abc" give "u1abc"; a null part becomes the text "null" through
                    // String? plus.
                    param.signature = viewModel.signer.sign(param.username + param.customName)
                    // The same token value goes to both the service factory and request.
                    val url = BaseViewModel.authToken()
                    viewModel.request(
                        ServiceFactory.create(ReferralApi::class.java, url, 60L).updateCustomName(param),
                        ModelCallback(viewModel, 10),
                        ModelHandler(viewModel, 5),
                        true,
                        url
                    )
                }
            }
            24 -> {
                val fragment = target as AppRestartFragment
                fragment.startActivity(Intent(fragment.requireContext(), CustomSplashScreenActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK clears the current task, so the splash
                    // screen starts as the only activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
            25 -> {
                (target as HomeViewModel).reloadEvent.emit(Unit)
            }
            26 -> {
                val viewModel = target as TransferViewModel
                // The phone number is only checked when no username was entered
                if (viewModel.usernameInput.latest().isNullOrEmpty()) {
                    viewModel.bindInput(viewModel.phoneInput.map(PhoneNumberRule.INSTANCE), PhoneCheckAction(viewModel, 0))
                }
                viewModel.bindInput(viewModel.amountInput.map(AmountRule.INSTANCE), AmountCheckAction(viewModel, 0))
                // takeIf yields null when a username is present, and listOfNotNull drops it, so
                // then only the amount check decides.
                if (ValidationHelper.allValid(listOfNotNull(viewModel.phoneValidation.takeIf { viewModel.usernameInput.latest().isNullOrEmpty() }, viewModel.amountValidation))) {
                    viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                    val params = TransferUserWalletParams(null, null, null)
                    if (viewModel.usernameInput.latest().isNullOrEmpty()) {
                        // The phone number gets the currency's mobile code as a prefix, or none if
                        // it is missing; e.g. code "60" and input "123" give "60123". A username,
                        // when present, is sent instead.
                        params.phoneNumber = "${viewModel.currency.latest()?.mobileCode.orEmpty()}${viewModel.phoneInput.latest()}"
                    } else {
                        params.username = viewModel.usernameInput.latest()
                    }
                    params.amount = viewModel.amountInput.latest()
                    val url = BaseViewModel.authToken()
                    viewModel.request(
                        ServiceFactory.create(WalletApi::class.java, url, 60L).transfer(params),
                        ModelHandler(viewModel, 6),
                        ErrorAction(viewModel, 5),
                        true,
                        url
                    )
                }
            }
            27 -> {
                val fragment = target as ReferralFragment
                val link = item as String
                // An empty link shows a message instead of opening the share sheet.
                if (link.isNotEmpty()) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                    }
                    // A null title gives the system chooser its default heading.
                    val chooser = Intent.createChooser(shareIntent, null)
                    fragment.startActivity(chooser)
                } else {
                    fragment.showMessage(fragment.getString(R.string.referral_link_is_empty))
                }
            }
            else -> {
                val viewModel = target as ReferralViewModel
                // Returns when there is no cover or the cover has no referrer link, leaving
                // referralLink unchanged.
                val cover = viewModel.referralCover.latest() ?: return
                viewModel.referralLink.emit(cover.referrerLink ?: return)
            }
        }
    }

    /**
     * The slider listener is added first, and the disposable that removes it is installed on the
     * emitter afterwards.
     */
    override fun subscribe(emitter: LineEmitter) {
        val slider = target as Slider
        val listener = SliderChangeListener(emitter).also {
            slider.addOnChangeListener(it)
        }
        // Releasing the disposable removes the listener from the slider, which ends the stream of
        // change events.
        val remover = ListenerRemover(slider, listener)
        val disposable = CancelOnDispose(remover)
        // Install the disposable on the emitter, releasing whatever it held before,
        // or release it at once if the emitter is already disposed.
        while (true) {
            // The DISPOSED check is repeated on each outer pass, so a dispose that races with
            // installation still releases the new disposable.
            val current = emitter.get()
            if (current === DisposeState.DISPOSED) {
                disposable.release()
                return
            }
            do {
                // After a successful swap the value it replaced is released; the inner loop
                // retries only while the slot still holds the same value, otherwise the outer loop
                // reads it again.
                if (emitter.compareAndSet(current, disposable)) {
                    current?.release()
                    return
                }
            } while (emitter.get() === current)
        }
    }

    /**
     * Returns false when the permission request fails; otherwise returns true only when the view
     * consumes the whole payload.
     */
    fun commitContent(inputContentInfo: InputContentInfo, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var opts: Bundle? = bundle
        // Grant read access to the content before passing it on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
        ) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (ex: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex)
                return false
            }
            // The incoming bundle is copied rather than changed, so the caller's extras stay as
            // they were.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo.impl.getInputContentInfo() as Parcelable)
        }
        val info = inputContentInfo.impl
        val clip = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
        // On API 31 and above the payload is built through the newer builder; older versions set
        // clip and source directly on the legacy builder.
        val builder: ContentPayload.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                ContentPayload.Api31Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            else
                ContentPayload.LegacyBuilder().also {
                    it.clip = clip
                    it.source = ContentInfoCompat.SOURCE_INPUT_METHOD
                }
        builder.setLinkUri(info.getLinkUri())
        builder.setExtras(opts)
        // A null remainder from performReceiveContent counts as success.
        return ViewContentCompat.performReceiveContent(view, builder.build()) == null
    }
}
