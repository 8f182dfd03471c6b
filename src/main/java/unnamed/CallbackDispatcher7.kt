/*
 * Routes callbacks from several unrelated screens and libraries through one class, where the
 * constructor's type code picks the behaviour and target is cast to whatever that behaviour needs.
 * accept handles most screen events: it pushes values into view-model streams, fills views, starts
 * activities or fires API requests. register, then, onSuccess and fetchRemoteConfig each fill a
 * single interface role and ignore type. onResult takes a picked file for the deposit screen,
 * copies it into app storage, checks or shrinks its size, previews it and shows its name. A target
 * that does not match the cast on the chosen path throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData
import com.evneren.eightpm4d.module.account.ui.activity.EditProfileActivity
import com.evneren.eightpm4d.module.authenticate.model.SocialAuthenticateModel
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.main.ui.activity.MaintenanceActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.body.ReBuyCancelBetParam
import com.evneren.eightpm4d.server.response.CmsDataCover
import com.evneren.eightpm4d.server.response.ContactUs
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.LotteryData
import com.evneren.eightpm4d.server.response.MasterDataCover
import com.evneren.eightpm4d.server.response.ReferralUser
import com.google.android.gms.common.util.IOUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.FirebaseMessaging
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Dispatches to one of several callbacks, chosen by [type], acting on [target]. */
class CallbackDispatcher7(val target: Any?, val type: Int) : Listener, EventRegistrar, Continuation<Any?, Any?>, ResultCallback, OnSuccessListener<Any?> {
    /**
     * Each branch casts target, and often x, to the types it expects, so the type code and the
     * object passed to the constructor must be chosen together; a mismatched pair fails at the
     * cast, not at construction.
     */
    override fun accept(x: Any?) {
        when (type) {
            0 -> {
                val viewModel = target as BankViewModel
                val list = ArrayList<SpinnerModelListData>()
                val bankNames = viewModel.bankList.latest()
                // A null bank list is treated as empty, so the spinner model is still emitted,
                // just with no entries.
                for (name in bankNames ?: ArrayList()) {
                    list.add(SpinnerModelListData(name))
                }
                viewModel.bankSpinner.emit(SpinnerModel(R.string.bank, SpinnerType.BANK, list))
            }
            1 -> {
                val viewModel = target as AffiliateViewModel
                // x must be a Boolean; it is handed with the error text to the shared
                // required-field check, whose outcome goes into groupValidation.
                ValidationHelper.validateRequired(R.string.affiliate_group_is_required, x as Boolean, null, 2, viewModel.groupValidation)
            }
            3 -> {
                val binding = target as BetOneConfirmationBinding
                binding.valueTextView.text = x as String
            }
            4 -> {
                val activity = target as BetThreeActivity
                activity.startActivity(Intent(activity.activityContext(), HowToBetThreeActivity::class.java))
                // Passing 0 for both animations opens the help screen without a transition.
                activity.overridePendingTransition(0, 0)
            }
            5 -> {
                val activity = target as BetTwoActivity
                val state = x as LoadState?
                if (state == LoadState.SUCCESS) {
                    activity.binding.successLayout.visibility = View.VISIBLE
                }
            }
            6 -> {
                val context: Context = target as ContactUsActivity
                val username = x as String
                // With setPackage the intent can only resolve to that one app, so the app-specific
                // link is tried first.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + username))
                intent.setPackage("org.telegram.messenger")
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When that app is absent, startActivity throws ActivityNotFoundException and
                    // the same username is opened as a web link by whatever handles it.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://t.me/" + username)))
                }
            }
            8 -> (target as DailyCheckInViewModel).trigger.emit(Unit)
            10 -> ViewUtils.setVisible((target as ActivityDepositBinding).optionalLayout, x as Boolean)
            11 -> (target as DepositViewModel).reload()
            12 -> {
                val activity: Activity = target as EditProfileActivity
                activity.finish()
            }
            13 -> (target as TextInputViewModel).inputText.emit((x as CharSequence).toString())
            15 -> {
                val fragment: Fragment = target as EventFragment
                @Suppress("UNCHECKED_CAST")
                val list = x as ArrayList<Parcelable>
                // The list reaches the dialog through its arguments under "LIST", so it survives
                // fragment recreation; the child fragment manager ties the dialog to this
                // fragment.
                val dialog = ListDialogFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("LIST", list)
                dialog.arguments = bundle
                val childFragmentManager: FragmentManager = fragment.childFragmentManager
                DialogUtils.show(dialog, childFragmentManager)
            }
            16 -> (target as HomeViewModel).refreshHome()
            17 -> {
                val viewModel = target as LoginViewModel
                val sessionManager = viewModel.sessionRepository
                val currency: Currency? = sessionManager.currency
                // A missing currency is skipped rather than emitted.
                if (currency != null) {
                    viewModel.currency.emit(currency)
                }
                val masterData: MasterDataCover? = sessionManager.getMasterData()
                val cmsData: CmsDataCover? = sessionManager.getCmsData()
                val contactUs = cmsData?.contactUs
                // Takes the first contact entry with this key; a null list or null entries leave
                // it null.
                val whatsappContact: ContactUs? = contactUs?.firstOrNull { it?.key == "whatsapp_bot" }
                val value = whatsappContact?.value
                // True only when that entry exists with a non-empty value; an empty string or no
                // entry gives false.
                val whatsappEnabled = !(value == null || value.length == 0)
                // The two Google flags stay null when master data is missing.
                viewModel.socialAuthenticate.emit(
                    SocialAuthenticateModel(
                        whatsappEnabled,
                        masterData?.allowGoogleLogin,
                        masterData?.allowGoogleRegister
                    )
                )
            }
            18 -> (target as ResultsViewModel).lotteryData.emit(x as LotteryData)
            19 -> {
                val context: Context = target as MaintenanceActivity
                val intent = Intent(context, CustomSplashScreenActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the current task, so the splash screen becomes
                // the only activity and back cannot return to the maintenance screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
            20 -> {
                val fragment = target as MemberReportFragment
                val list = x as ArrayList<*>
                // Nothing happens when no adapter has been emitted yet.
                val adapter: MemberReportAdapter? = fragment.adapterEvent.latest()
                // Elements that are not ReferralUser are dropped before the adapter sees them.
                adapter?.setData(list.filterIsInstance<ReferralUser>())
            }
            21 -> (target as FormViewModel).inputText.emit((x as CharSequence).toString())
            22 -> {
                val viewModel = target as DownlineViewModel
                viewModel.isRefreshing.emit(false)
                viewModel.reload()
            }
            23 -> {
                val activity = target as OrderDetailActivity
                activity.isReBetVisible.emit(x as Boolean)
                // The options menu is rebuilt after the new visibility is emitted, so it is
                // created again with that value.
                activity.invalidateOptionsMenu()
            }
            24 -> {
                val viewModel = target as OrderDetailViewModel
                // Loading is shown before the request starts; the handlers built with codes 6 and
                // 8 take the success and failure outcomes.
                viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                val param = ReBuyCancelBetParam(null)
                val data: HistoryData? = viewModel.historyData.latest()
                // The id comes from the latest history entry and stays null when none has arrived.
                param.id = data?.id
                // One token serves both to build the client and as the request's identifier.
                val requestId = BaseViewModel.authToken()
                viewModel.request(
                    ApiClient.create(OrderApi::class.java, requestId, 60L).cancelBet(param),
                    ResponseHandler(viewModel, 6),
                    LoadErrorHandler(viewModel, 8),
                    true,
                    requestId
                )
            }
            25 -> (target as ProfileViewModel).reload()
            26 -> (target as RefreshViewModel).reload()
            27 -> {
                val viewModel = target as ReferralDetailViewModel
                // Follows the type 24 pattern, but sends no body and passes false as the fourth
                // argument.
                viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                val requestId = BaseViewModel.authToken()
                viewModel.request(
                    ApiClient.create(ReferralApi::class.java, requestId, 60L).getReferralDetail(),
                    ResultHandler(viewModel, 4),
                    FailureHandler(viewModel, 6),
                    false,
                    requestId
                )
            }
            else -> {
                // Every type without its own branch, such as 2, 7, 9 or 14, ends here and requires
                // a PhoneNumberViewModel target.
                val viewModel = target as PhoneNumberViewModel
                ValidationHelper.validateRequired(R.string.phone_number_is_required, x as Boolean, null, 2, viewModel.phoneNumberValidation)
            }
        }
    }

    override fun register(handler: EventHandler) {
        val registrar = target as DeferredRegistrar
        // Holding the registrar's lock makes the disabled check, the add and the forward one step,
        // so code swapping the delegate under the same lock cannot fall between them.
        synchronized(registrar) {
            // Handlers registered while disabled are kept so they can be handed on later
            if (registrar.delegate is DisabledRegistrar) {
                registrar.pendingHandlers.add(handler)
            }
            // The handler is forwarded whether or not it was also kept as pending.
            registrar.delegate.register(handler)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        (target as Runnable).run()
        return Tasks.forResult(null)
    }

    fun fetchRemoteConfig(callback: RemoteConfigLoader.Callback) {
        val remoteConfig = target as RemoteConfig
        val fetchHandler = remoteConfig.fetchHandler
        // Falls back to 43200 seconds, that is 12 hours, when no interval is stored.
        val minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", 43200L)
        // The header map is copied, so adding the fetch type header leaves the handler's own map
        // unchanged.
        val headers = HashMap<String, String>(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        val fetchTask = fetchHandler.f.b().continueWithTask(fetchHandler.c, FetchContinuation(fetchHandler, minimumFetchInterval, headers))
        // Order matters: the fetch result is first mapped to no value, then activation runs on the
        // remote config's executor, and only a finished activation reaches the success listener; a
        // failure at any step skips the rest and reaches the failure listener.
        val activateTask = fetchTask.onSuccessTask(DirectExecutor.INSTANCE, VoidSuccessContinuation())
            .onSuccessTask(remoteConfig.executor, ActivationContinuation(remoteConfig, 16))
        val resultHandler = Callback(callback, 6)
        activateTask.addOnSuccessListener(SuccessCallbackAdapter(resultHandler, 27))
            .addOnFailureListener(FailureCallbackAdapter(callback, 25))
    }

    override fun onSuccess(p0: Any?) {
        val messaging = target as FirebaseMessaging
        val syncer = p0 as TopicSyncer

        // An immediate sync starts only when the first check passes, the store has a queued
        // operation and no sync is already running.
        if (messaging.f.a() && syncer.store.nextOperation() != null) {
            val running: Boolean
            // The running flag is read under the syncer's lock, while the sync itself is started
            // outside it.
            synchronized(syncer) {
                running = syncer.syncRunning
            }
            if (!running) {
                syncer.syncWithDelay(0L)
                return
            }
        }
    }

    override fun onResult(result: Any?) {
        val activity = target as DepositActivity
        val uri = result as Uri?

        if (uri != null) {
            // Keeps read access to the document beyond this activity; a provider that refuses
            // persistable grants makes this throw SecurityException.
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val selectedFile = activity.selectedFile
            val context: Context = activity.activityContext()
            // The document is copied into the Downloads folder of the app's external files; any
            // failure, such as a missing cursor or stream, makes path null and skips all handling
            // below.
            val path: String? = try {
                val cursor = context.contentResolver.query(uri, null, null, null, null)!!
                val columnIndex = cursor.getColumnIndex("_display_name")
                cursor.moveToFirst()
                val displayName = cursor.getString(columnIndex)
                val inputStream = context.contentResolver.openInputStream(uri)
                val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // Only the last segment of the provider's name is used, so the copy stays in the folder
                val file = File(externalFilesDir.toString() + "/" + displayName?.let { File(it).name })
                val outputStream = FileOutputStream(file)
                inputStream!!.use { input -> outputStream.use { IOUtils.copyStream(input, it) } }
                cursor.close()
                file.path
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val mimeType = activity.contentResolver.getType(uri)

            if (path != null && !path.isBlank()) {
                // PDFs are never shrunk: one over the limit, e.g. 5,000,000 bytes against
                // 4,194,304 (4 MB), is rejected with an error and nothing else runs; a smaller one
                // shows a document icon instead of a preview.
                if (mimeType == "application/pdf") {
                    if (File(path).length() > 4194304L) {
                        activity.viewModel.errorEvent.emit(activity.getString(R.string.invalid_file_size_with_param, "4 MB"))
                        return
                    }
                    val documentContext = activity.activityContext()
                    val drawable: Drawable? = activity.activityContext().getDrawable(R.drawable.ic_document)
                    Glide.with(documentContext).load(drawable).into(activity.binding.uploadReceiptImage)

                    val fileName = FileUtils.getFileName(activity, uri)
                    if (fileName != null) {
                        selectedFile.emit(fileName)
                    }
                } else {
                    // Any other type is treated as an image, and one over 4,194,304 bytes is
                    // re-encoded over the copied file.
                    if (File(path).length() > 4194304L) {
                        val file = File(path)

                        if (file.length() > 4194304L) {
                            // Re-encode as JPEG with falling quality until the image fits
                            val imageStream = ByteArrayOutputStream()
                            // With quality 105 and size at the limit the loop always runs once,
                            // first at quality 100; quality then falls by 5 down to 5, so at most
                            // 20 encodings, and the last one is written even if still too large.
                            var quality = 105
                            var size = 4194304

                            while (size >= 4194304 && quality > 5) {
                                // Emptying the buffer each pass keeps only the current encoding;
                                // closing a ByteArrayOutputStream has no effect, so it stays
                                // writable.
                                imageStream.use {
                                    it.flush()
                                    it.reset()
                                }
                                quality -= 5

                                BitmapFactory.decodeFile(
                                    file.absolutePath,
                                    BitmapFactory.Options()
                                ).compress(Bitmap.CompressFormat.JPEG, quality, imageStream)

                                size = imageStream.toByteArray().size
                            }

                            FileOutputStream(file).use {
                                it.write(imageStream.toByteArray())
                            }
                        }
                    }

                    try {
                        activity.binding.uploadReceiptImage.imageTintList = null
                        // The preview loads from the uri, not from the copied file.
                        Glide.with(activity).load(uri).into(activity.binding.uploadReceiptImage)

                        // The name view is hidden here but made visible again below, so every path
                        // that reaches the end shows it.
                        activity.binding.fileNameText.visibility = View.GONE

                        val fileName = FileUtils.getFileName(activity, uri)
                        if (fileName != null) {
                            selectedFile.emit(fileName)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                val binding = activity.binding
                val nameView: MaterialTextView = binding.fileNameText
                nameView.visibility = View.VISIBLE

                // Starts with a fallback text, replaced by the provider's display name for content
                // uris when the query returns a row.
                var displayName: String? = activity.getString(R.string.unable_to_get_file_name)

                if (uri.scheme == "content") {
                    activity.contentResolver.query(uri, null, null, null, null).use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex("_display_name"))
                        }
                    }
                }

                // When the lookup stored null, the name is the uri path after its last slash, e.g.
                // "/docs/receipt.png" gives "receipt.png"; a path without a slash is used whole,
                // and a null path gives null.
                val name: String? = if (displayName == null) {
                    val uriPath = uri.path
                    val cut: Int? = uriPath?.lastIndexOf('/')
                    if (cut == null || cut != -1) {
                        uriPath?.substring((cut ?: 0) + 1)
                    } else {
                        uriPath
                    }
                } else {
                    displayName
                }

                nameView.text = name

                // Posting on the root view runs the loading-hide step on the UI thread 100 ms
                // after the name and preview updates above.
                binding.getRoot().postDelayed(HideLoadingRunnable(binding, 1), 100L)
            }
        }
    }
}
