/*
 * Carries out one callback against a captured target, chosen by the caseId fixed at construction,
 * and also serves as a network sender and a component factory. accept casts the target and the
 * incoming value to the types that case expects, then updates view models and views or starts
 * activities. sendRequest casts the target to TransportBackend, POSTs a gzip-compressed JSON body
 * and turns the outcome into an HttpResponse holding a status, an optional redirect URL and a wait
 * time. create passes the target on as a QualifiedKey. Each path assumes the target has the
 * matching type, so a dispatcher built for one role fails its cast if used for another.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.base.DialogMessageModel
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.body.ChangePasswordParams
import com.evneren.eightpm4d.server.body.CustomPlaceBetParam
import com.evneren.eightpm4d.server.response.Announcements
import com.evneren.eightpm4d.server.response.PaymentGateway
import com.evneren.eightpm4d.server.response.SideCommRate
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessagingRegistrar

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The only state is the target and caseId pair. One class implements both Listener and
 * ErrorHandler, so the same constructor can build listeners and error handlers, and the integer
 * picks the behaviour.
 */
class CallbackDispatcher2(val target: Any, val caseId: Int) : Listener, ErrorHandler {
    /**
     * Connection and host-lookup failures while writing become status 500, and encoding or other
     * write failures become 400, each with a null URL and a wait of 0. IOExceptions from reading
     * the status or the response body are not caught and reach the caller.
     */
    @Throws(IOException::class)
    fun sendRequest(request: TransportBackend.HttpRequest): TransportBackend.HttpResponse {
        val d = target as TransportBackend
        val url = request.url
        val tag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val conn = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        conn.setConnectTimeout(30000)
        conn.setReadTimeout(d.readTimeout)
        conn.setDoOutput(true)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the branch below
        // and its Location is handed to the caller.
        conn.setInstanceFollowRedirects(false)
        conn.setRequestMethod("POST")
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The header has to match the GZIPOutputStream wrapped around the body below, and
        // Accept-Encoding lets the server compress its reply too.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        val headerValue = request.apiKey
        // The API key header is sent only when the request carries one.
        if (headerValue != null) {
            conn.setRequestProperty("X-Goog-Api-Key", headerValue)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream. The writer
            // is flushed before either closes, so all JSON reaches the compressor before its
            // trailer is written.
            conn.getOutputStream().use { os ->
                GZIPOutputStream(os).use { stream ->
                    val encoder = d.dataEncoder
                    val body = request.requestBody
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // A config that is not a JsonEncoderConfig fails this cast. A
                    // ClassCastException is not among the caught exceptions, so it escapes this
                    // method.
                    val config = encoder.config as JsonEncoderConfig
                    val context = JsonObjectEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
                    context.add(body)
                    context.close()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOExceptions, so they must be caught
            // ahead of the general IOException branch to report 500 rather than 400.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.HttpResponse(500, null, 0L)
        } catch (e: EncodingFailureException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.HttpResponse(400, null, 0L)
        }
        // The status is read outside the try, so a failure here propagates as an IOException.
        val responseCode: Int = conn.getResponseCode()
        val statusTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))
        // Redirects hand back the new location instead of a body.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = conn.getHeaderField("Location")
            return TransportBackend.HttpResponse(responseCode, URL(location), 0L)
        }
        // Any other non-200 status, such as 404 or 503, comes back with no URL and a wait of 0.
        if (responseCode != 200) {
            return TransportBackend.HttpResponse(responseCode, null, 0L)
        }
        // On 200 the body is unzipped only when the reply declares gzip. For example, a gzip reply
        // whose JSON carries nextRequestWaitMillis 5000 yields HttpResponse(200, null, 5000).
        return conn.getInputStream().use { inputStream ->
            val finalStream = if ("gzip" == conn.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
            finalStream.use { stream ->
                val value: Long = ServerLogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                TransportBackend.HttpResponse(responseCode, null, value)
            }
        }
    }

    /**
     * The target must be a QualifiedKey. It is passed with the container to
     * FirebaseMessagingRegistrar.a, and that call's result is returned unchanged.
     */
    override fun create(container: DependencyContainer): Any {
        return FirebaseMessagingRegistrar.a(this.target as QualifiedKey, container)
    }

    // Runs the callback selected by caseId against the captured target.
    override fun accept(or: Any?) {
        // The argument's type depends on caseId, and each branch casts it. caseId 9, 16 and any
        // value not listed fall through to the else branch.
        val i = this.caseId
        val it = this.target
        when (i) {
            0 -> {
                val form = it as BankAccountFormViewModel
                // The Boolean from the input is passed with the bank account number message into
                // the bank account number validation.
                ValidationHelper.validateRequired(R.string.bank_account_number_is_required, or as Boolean, null, 2, form.bankAccountNumberValidation)
            }
            1 -> {
                val viewModel = it as SideCommViewModel
                val amount = or as Float
                // A rate is chosen only when the rate list exists. A null selected index falls
                // back to the first entry.
                var selectedRate: SideCommRate? = null
                val rates = viewModel.sideCommRates.latest()
                if (rates != null) {
                    val index = viewModel.selectedRateIndex.latest()
                    selectedRate = rates[index ?: 0]
                }
                // The selected rate's plan gets the rate's own value first, then the entered
                // amount as its side commission.
                if (selectedRate != null) {
                    val sideCommPlan = selectedRate.sideCommPlan
                    if (sideCommPlan != null) {
                        sideCommPlan.assignRate(selectedRate.value)
                    }
                }
                if (selectedRate != null) {
                    val sideCommPlan = selectedRate.sideCommPlan
                    if (sideCommPlan != null) {
                        sideCommPlan.assignSideComm(amount.toDouble())
                    }
                }
                val total = viewModel.maxCommission.latest()
                // If maxCommission is 5.0 and the amount is 1.5, 3.5 is emitted as remaining and
                // 1.5 as side commission. A null maximum counts as 0.0, giving -1.5.
                val remaining = (total ?: 0.0) - amount
                val sideComm = amount.toDouble()
                viewModel.remainingCommission.emit(remaining)
                viewModel.sideCommission.emit(sideComm)
                // The rate is re-emitted after its plan was updated. This is skipped when no rate
                // was found.
                if (selectedRate != null) viewModel.selectedRate.emit(selectedRate)
            }
            2 -> {
                (it as RetryViewModel).reload()
            }
            3 -> {
                val fragment = it as ExternalLinkFragment
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(or as String)))
            }
            4 -> {
                val fragment = it as MessageFragment
                val model = or as DialogMessageModel?
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(MessageRunnable(0, fragment, model))
                }
            }
            5 -> {
                val fragment = it as TextMessageFragment
                val message = or as String
                // Empty messages are ignored, as are messages that arrive while the activity is
                // finishing.
                if (!message.isEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(TextRunnable(1, fragment, message))
                }
            }
            6 -> {
                (it as PlaceBetViewModel).customBetParam.emit(or as CustomPlaceBetParam)
            }
            7 -> {
                val binding = it as BetTwoActivityBinding
                val checked = or as Boolean
                // The checkbox and the option view receive the same Boolean, so the two stay in
                // step.
                binding.checkBox.setChecked(checked)
                binding.optionView.updateChecked(checked)
            }
            8 -> {
                (it as OptionListViewModel).optionAdapter.latest()?.setItems(or as ArrayList<*>)
            }
            10 -> {
                val binding = it as DisplayFontSizeBinding
                val sizePair = or as Pair<*, *>
                val primarySize = (sizePair.first as Number).toFloat()
                val secondarySize = (sizePair.second as Number).toFloat()
                // Sizes are applied as raw pixels, so they are not scaled by density again. Either
                // pair element may be any Number.
                binding.primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primarySize)
                binding.secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondarySize)
            }
            11 -> {
                val viewModel = it as ChangePasswordViewModel
                val it1 = viewModel.currentPassword
                // The three bind calls route the mapped inputs to dispatchers with caseIds 10, 11
                // and 12, and the validations are read only after these binds.
                viewModel.bind(it1.map(PasswordMapper.INSTANCE), InputCallbackDispatcher(viewModel, 10))
                val it2 = viewModel.newPassword
                viewModel.bind(it2.map(TextMappers.NEW_PASSWORD), TextCallbackDispatcher(viewModel, 11))
                val it3 = viewModel.confirmPassword
                viewModel.bind(it3.map(InputChecks.CONFIRM_PASSWORD), EntryCallbackDispatcher(viewModel, 12))
                val validations = arrayOf(viewModel.currentPasswordValidation, viewModel.newPasswordValidation, viewModel.confirmPasswordValidation)
                // The request is sent only when all three validations pass. Otherwise nothing else
                // happens here.
                if (ValidationHelper.allValid(CollectionUtils.arrayToList(validations))) {
                    viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                    val it4 = ChangePasswordParams(null, null, null, null)
                    it4.assignCurrentPassword(it1.latest())
                    it4.assignNewPassword(it2.latest())
                    it4.assignConfirmPassword(it3.latest())
                    // The hash is signed over the current password followed by the new one, so
                    // "abc" and "xyz" sign "abcxyz".
                    it4.assignHash(viewModel.passwordHasher.sign(it1.latest() + it2.latest()))
                    val baseUrl = BaseViewModel.authToken()
                    // The value from BaseViewModel.authToken() is used both to build the API
                    // client, with 60L, and as the final argument to request.
                    val api = ApiClientFactory.create(AccountApi::class.java, baseUrl, 60L)
                    viewModel.request(api.changePassword(it4), ResponseCallbackDispatcher(viewModel, 2), ErrorCallbackDispatcher(viewModel, 2), true, baseUrl)
                }
            }
            12 -> {
                (it as CurrencyActivity).adapter.latest()?.setItems(or as ArrayList<com.evneren.eightpm4d.server.response.Currency?>)
            }
            13 -> {
                val fragment = it as DepositPromptFragment
                val message = or as String
                val childFragmentManager = fragment.getChildFragmentManager()
                // The dialog is shown on the child fragment manager, with a deposit title and
                // confirm button and a cancel button. DepositDialogListener receives the button
                // choice.
                DialogUtils.showCommonDialog(
                    childFragmentManager,
                    CommonDialogModel(fragment.getString(R.string.deposit), message, fragment.getString(R.string.deposit), fragment.getString(R.string.cancel)),
                    DepositDialogListener(fragment)
                )
            }
            14 -> {
                val activity = it as DepositActivity
                val results = or as PaymentGateway
                with(activity.binding) {
                    // The minimum and maximum amounts fill the two placeholders of the formatted
                    // string.
                    minAmountTextView.setText(activity.getString(R.string.minimum_amount_with_value, results.minAmount, results.maxAmount))
                    val extraInfo = results.extraInfo
                    // The details layout is shown only when extraInfo is non-empty.
                    ViewUtils.setVisibility(paymentGatewayContentDetailsLinearLayout, extraInfo?.isNotEmpty(), false)
                    val extraInfo1 = results.extraInfo
                    // extraInfo is rendered as legacy-mode HTML. A null value clears the text.
                    productTextView.setText(if (extraInfo1 != null) HtmlCompat.fromHtml(extraInfo1, HtmlCompat.FROM_HTML_MODE_LEGACY) else null)
                }
            }
            15 -> {
                (it as EventRelayViewModel).triggerEvent.emit(or as Unit)
            }
            17 -> {
                val activity = it as HistoryActivity
                val sideEffect = or as Pair<*, *>
                // Only the pair's first element is read. Values other than the two names leave
                // swiping as it was.
                val screenName = sideEffect.first as String?
                if (screenName == "ENABLE_VIEW_PAGER_SWIPE") {
                    activity.binding.viewPager.setUserInputEnabled(true)
                } else if (screenName == "DISABLE_VIEW_PAGER_SWIPE") {
                    activity.binding.viewPager.setUserInputEnabled(false)
                }
            }
            18 -> {
                val fragment = it as AnnouncementListFragment
                val results = or as ArrayList<Announcements>
                // The list adapter, if any, gets the same announcements that become pager pages
                // below.
                fragment.announcementAdapter.latest()?.setItems(results)
                val pageCallback = fragment.pageChangeCallback
                val binding = fragment.viewBinding as AnnouncementTabsBinding
                val viewPager = binding.viewPager
                val pagerAdapter = FragmentListPagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
                // Each announcement becomes its own page, passed under the "OBJECT" key. Pages are
                // added before the adapter is attached to the pager.
                results.forEach { announcement ->
                    val page = AnnouncementFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("OBJECT", announcement)
                    page.arguments = bundle
                    pagerAdapter.fragments.add(page)
                }
                viewPager.adapter = pagerAdapter
                pageCallback.emit(AnnouncementPageCallback(fragment))
                // The callback just emitted is read back with latest() and registered, which needs
                // emit to have stored it synchronously.
                viewPager.registerOnPageChangeCallback(pageCallback.latest()!!)
                // Swiping is turned off, so pages change through the tab layout, which the
                // mediator links to the pager.
                viewPager.setUserInputEnabled(false)
                TabLayoutMediator(binding.tabLayout, viewPager, TabConfigurator(7)).attach()
            }
            19 -> {
                val fragment = it as WebLinkFragment
                val responseData = or as BaseWebViewModel
                val url = responseData.url
                // A null or empty URL shows a coming-soon message instead of opening the web view.
                if (!url.isNullOrEmpty()) {
                    val context = fragment.hostContext()
                    val intent = Intent(context, BaseWebViewActivity::class.java)
                    intent.putExtra("URL", url)
                    intent.putExtra("TITLE_ID", responseData.titleId)
                    context.startActivity(intent)
                } else {
                    fragment.sharedViewModel().message.emit(fragment.getString(R.string.coming_soon))
                }
            }
            20 -> {
                val viewModel = it as WalletViewModel
                val it1 = viewModel.selectedTab
                // The tab is switched and reloaded only when WALLET is not already selected, so
                // repeat taps trigger no reload.
                if (it1.latest() != WalletTabName.WALLET) {
                    it1.emit(WalletTabName.WALLET)
                    viewModel.loadTab()
                }
            }
            21 -> {
                (it as RefreshViewModel).reload()
            }
            22 -> {
                val activity = it as OrderDetailActivity
                val intent = Intent(activity.activityContext(), MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK leaves MainActivity as the only activity in a fresh
                // task, and this activity also finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            23 -> {
                (it as PositionViewModel).currentPosition.emit(or as Int?)
            }
            24 -> {
                val fragment = it as SettingsFragment
                fragment.startActivity(Intent(fragment.requireContext(), ChangeLanguageActivity::class.java))
            }
            25 -> {
                val viewModel = it as SettingsViewModel
                // When no CMS data is available, the model carries a null URL.
                viewModel.webViewEvent.emit(BaseWebViewModel(R.string.about_us, null, viewModel.cmsRepository.getCmsData()?.aboutUsUrl, 2))
            }
            26 -> {
                val activity = it as SplashScreenActivity
                // Notifications need a runtime grant only from Android 13 (TIRAMISU). There the
                // permission is requested with code 1, while older versions, or an existing grant,
                // emit permissionEvent at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                } else {
                    activity.viewModel.permissionEvent.emit(Unit)
                }
            }
            27 -> {
                (it as ReloadViewModel).refresh()
            }
            28 -> {
                val viewModel = it as TwoFieldFormViewModel
                // Both inputs are bound to dispatchers with caseId 29, and submission runs only
                // when both validations pass.
                viewModel.bind(viewModel.secondInput.map(TextMappers.SECOND_INPUT), FormCallbackDispatcher(viewModel, 29))
                viewModel.bind(viewModel.firstInput.map(InputChecks.FIRST_INPUT), FieldCallbackDispatcher(viewModel, 29))
                val validations = arrayOf(viewModel.firstValidation, viewModel.secondValidation)
                if (ValidationHelper.allValid(CollectionUtils.arrayToList(validations))) {
                    viewModel.progressVisible.emit(true)
                    viewModel.submit()
                }
            }
            else -> {
                // Any unlisted caseId lands here, so its target must be a SubmitViewModel. The
                // progress indicator is shown before submitting.
                val viewModel = it as SubmitViewModel
                viewModel.progressVisible.emit(true)
                viewModel.submit()
            }
        }
    }
}
