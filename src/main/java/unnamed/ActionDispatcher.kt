/*
 * Routes callbacks to one of many behaviours, chosen by an integer kind paired with an untyped
 * target that each branch casts to the type it expects. accept covers most kinds: it opens picker
 * or detail screens, emits view-model events, updates bindings and starts network requests.
 * onApplyWindowInsets pads a view by the system bar and keyboard insets. then handles a finished
 * remote config task by clearing cached state, updating A/B experiments and publishing rollout
 * state. The kind must match the target's real type, because a mismatch fails at the cast.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.account.ui.activity.EditProfileActivity
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.rebate.ui.activity.AddCommissionPlanActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.server.body.AddAffiliateMemberParam
import com.evneren.eightpm4d.server.body.PlaceBetParam
import com.evneren.eightpm4d.server.body.UpdatePackageParam
import com.evneren.eightpm4d.server.response.Article
import com.evneren.eightpm4d.server.response.MinMaxAmount
import com.evneren.eightpm4d.server.response.SideCommRate
import com.evneren.eightpm4d.server.response.User
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONException

/**
 * All three interfaces share target, but only accept reads kind, so the insets and then paths
 * depend on the target's type alone.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : Listener, InsetsListener, Continuation<Any?, Boolean> {
// Keeps the view's original padding in a tag and adds the system insets on top of it.
override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData { val binding=target as BindingHolder; val systemBars=insets.impl.getInsets(519); val ime=insets.impl.getInsets(WindowInsetsCompat.Type.ime()); val saved=view.getTag(binding.root.id); val padding=if(saved is Rect) saved else Rect(view.paddingLeft,view.paddingTop,view.paddingRight,view.paddingBottom).also{view.setTag(binding.root.id,it)}; view.setPadding(padding.left+systemBars.left,padding.top+systemBars.top,padding.right+systemBars.right,padding.bottom+maxOf(systemBars.bottom,ime.bottom)); return insets }
/**
 * The q argument is ignored, and kind is fixed at 23, the branch that looks up the contact link on
 * a LoginViewModel.
 */
constructor(vm: LoginViewModel,q: InsetsController):this(vm,23)

/**
 * A kind with no branch falls to the else case at the end, which casts target to ProfileViewModel
 * and reloads it. Kind 5 checks that the activity is not finishing before it posts work to the UI
 * thread, and the posted value may be null.
 */
override fun accept(p: Any?) { when(kind){5-> {val f=target as RefreshFragment; val p0=p as Int?; if (!f.requireActivity().isFinishing) {
            f.requireActivity().runOnUiThread(UiRunnable(0, f, p0))
        }
    }15-> {val binding=target as EmptyStateBinding; val visible=p as Boolean; DialogUtils.setVisible(binding.emptyView,visible,false)}
// Kinds 0, 25 and 10 behave the same for three fragment types. The model is passed under the
// "OBJECT" extra, so the picker screen must read that same key.
0-> {val a=target as SelectionFragment; val p0=p as SpinnerModel; val intent=Intent(a.requireContext(),SpinnerPickerActivity::class.java); intent.putExtra("OBJECT",p0); a.startActivity(intent)}
25-> {val a=target as ListFilterFragment; val p0=p as SpinnerModel; val intent=Intent(a.requireContext(),SpinnerPickerActivity::class.java); intent.putExtra("OBJECT",p0); a.startActivity(intent)}
10-> {val a=target as FormFragment; val p0=p as SpinnerModel; val intent=Intent(a.requireContext(),SpinnerPickerActivity::class.java); intent.putExtra("OBJECT",p0); a.startActivity(intent)}
22-> {val a=target as LoginFragment; a.startActivity(Intent(a.requireContext(),ResetPasswordActivity::class.java))}
// One picker level is built per affiliate group, using its name. A missing cover or group list
// gives an empty picker, and a null group adds an entry with a null name.
26-> {val a=target as CommPlanViewModel; val levels=arrayListOf<SpinnerModelListData>(); val list=a.commPlanCover.current()?.affiliateGroupDatas?: arrayListOf(); for(item in list){levels.add(SpinnerModelListData(item?.name))}; a.spinnerEvent.emit(SpinnerModel(R.string.commission_plan,PrinterType.COMM_PLAN,levels))}
// Replaces the rate at the adapter's selected position and refreshes only that row. With no
// adapter or no selection, nothing changes.
1-> {val act=target as AddCommissionPlanActivity; val rate=p as SideCommRate; val adapter=act.adapterState.current(); adapter?.selectedPosition?.toInt()?.let{ i->adapter.items[i]=rate;adapter.changeNotifier.notifyItemChanged(i)}}
// Loading is emitted before the request starts. The same auth tag is given both to the client
// factory and to request, which ties the two together.
27-> {val viewModel=target as PackageViewModel; viewModel.loadState.emit(LoadState.DISPLAY_LOADING); val param=UpdatePackageParam().also{it.packageId=viewModel.selectedPackage.current()}; val requestTag=BaseViewModel.authToken(); viewModel.request(ApiClient.create(PackageApi::class.java,requestTag,60L).updatePackage(param),UpdatePackageHandler(viewModel, param),FailureHandler(viewModel,6),true,requestTag)}
24-> {val a=target as InputViewModel; a.isRefreshing.emit(true); a.refresh()}
// A missing or empty contact value emits noContactEvent instead of a link.
23-> {val viewModel=target as LoginViewModel; val link=viewModel.cmsRepository.getCmsData()?.contactUs?.find{it?.key=="whatsapp_forgot"; }?.value; if(link.isNullOrEmpty()) viewModel.noContactEvent.emit(Unit) else viewModel.whatsappLink.emit(link)}
16-> {val a=target as DepositActivity; val amt=p as MinMaxAmount; val binding=a.binding; binding.minAmountTextView.text=a.getString(R.string.minimum_amount_with_value,amt.min,amt.max)}
20-> {val viewModel=target as ListViewModel; val items=p as ArrayList<*>; viewModel.adapterState.current()?.submitItems(items)}
21-> {val viewModel=target as RecordViewModel; val items=p as ArrayList<*>; viewModel.adapterState.current()?.submitItems(items)}
19-> {val a=target as SelectionViewModel; val code=p as Int; a.selectedIndex.emit(code)}
// Only a "BO_REFRESH" event triggers a refresh, and only when the transaction type is "withdraw"
// or "deposit". Every other event is ignored.
18-> {val viewModel=target as RemarkViewModel; val event=p as Pair<*,*>; when(event.first as String?){"BO_REFRESH"-> {if(viewModel.transactionType.current()=="withdraw"||viewModel.transactionType.current()=="deposit") { viewModel.isRefreshing.emit(true); viewModel.refresh()}}}}
// The error is chosen in order. With ok true and an invalid password, the invalid message is used.
// With ok false, or a confirmation equal to the password, the required message is used. Any other
// case gives the mismatch message. The second argument is true only for the required message
// together with ok.
12-> {val a=target as ContactViewModel; val confirm=a.confirmPassword; val form=a.confirmValidation; val ok=p as Boolean; val s=confirm.current(); val err=when{ok&&s!=null&&!DateFormatter.isValidPassword(s)->R.string.password_invalid_error_message; !ok||confirm.current()==a.password.current()->R.string.confirm_password_is_required; else->R.string.password_is_not_matched}; ValidationHelper.validateRequired(err,err==R.string.confirm_password_is_required&&ok,null,2,form)}
// Steps the size down while it is above the minimum. For example, with size 16, minimum 12 and
// step 2, it emits 14, and at 12 it emits nothing. A missing minimum counts as 0, and a missing
// step as 0.
11-> {val a=target as FontSizeViewModel; val value=a.fontSize.current(); val threshold=a.displaySize.current(); if(value!=null&&value>(threshold?.minSize?:0f)) a.adjustedSize.emit(value-(a.displaySize.current()?.stepSize?:0f))}
13-> {val viewModel=target as InfoViewModel; viewModel.loadState.emit(LoadState.DISPLAY_LOADING); val requestTag=BaseViewModel.authToken(); viewModel.request(ApiClient.create(InfoApi::class.java,requestTag,60L).getInfo(),ResultHandler(viewModel,3),RequestErrorHandler(viewModel,3),true,requestTag)}
// Each input is first bound to its rule so that its validation is current. The request is sent
// only if all four validations pass, and the group id is sent as an Int.
2-> {val viewModel=target as AffiliateViewModel; val name=viewModel.nameInput; val phone=viewModel.phoneInput; viewModel.bindInput(name.map(NameRule.INSTANCE),FormConsumer(viewModel,3)); viewModel.bindInput(phone.map(ValidationRules.INSTANCE),FieldConsumer(viewModel,2)); val referrer=viewModel.referrerInput; viewModel.bindInput(referrer.map(ReferrerRule.INSTANCE),InputConsumer(viewModel,1)); viewModel.bindInput(viewModel.selectedAffiliateGroup.map(GroupRule.INSTANCE),CallbackDispatcher7(viewModel,1)); val validations=arrayOf(viewModel.nameValidation,viewModel.mobileValidation,viewModel.referrerValidation,viewModel.groupValidation); if(ValidationHelper.allValid(CollectionUtils.arrayToList(validations))) {viewModel.loadState.emit(LoadState.DISPLAY_LOADING); val param=AddAffiliateMemberParam().also{it.referrer=referrer.current(); it.phone=phone.current(); it.name=name.current(); it.groupId=viewModel.selectedAffiliateGroup.current()?.id?.toInt()}; val requestTag=BaseViewModel.authToken(); viewModel.request(ApiClient.create(AffiliateApi::class.java,requestTag,60L).addNewMember(param),Callback(viewModel,0),FailureConsumer(viewModel,0),true,requestTag)}}
// The button is disabled while work runs, and the loading view is shown for that time.
3-> {val binding=target as ButtonLoadingBinding; val working=p as Boolean; ViewStateUtils.setEnabledState(binding.actionButton,!working); binding.loadingView.visibility=DialogUtils.toVisibility(working)}
28-> {val a=target as ProfileActivity; val u=p as User; val intent=Intent(a.activityContext(),EditProfileActivity::class.java); intent.putExtra("OBJECT",u); a.startActivity(intent)}
14-> {val a=target as CustomSplashScreenActivity; a.actionEvent.emit(Unit)}
9-> {val vm=target as ResetViewModel; val article=p as Article; vm.articleEvent.emit(article)}
6-> {val a=target as BetOneActivity; DialogUtils.showCommonDialog(a.supportFragmentManager,CommonDialogModel(a.getString(R.string.clear_number_confirmation_alert_title),a.getString(R.string.clear_number_confirmation_alert_message),a.getString(R.string.yes),a.getString(R.string.cancel),R.drawable.ic_clear_bet_gradient_24dp,false),ClearNumberListener(a))}
// A pool counts as expired when its draw date, in seconds, is earlier than the current time in
// seconds. For example, draw date 1000 against now 1500 is expired, and a missing date counts as
// 0, so it is always expired. Any expired pool blocks the bet. Otherwise the game codes and bet
// items are sent as JSON strings with a 180 timeout.
7-> {val viewModel=target as BetViewModel; val betParam=viewModel.betParam; val current=betParam.current(); val pools=current?.pools?: arrayListOf(); val expired=pools.count{ (it?.drawDate?.toLong()?:0L)<System.currentTimeMillis()/1000}; if(expired>0){ viewModel.errorMessage.emit(R.string.pool_date_of_bet_exceed_alert_message)}else{ val param=betParam.current(); if(param!=null){ viewModel.loadState.emit(LoadState.DISPLAY_LOADING); val placeBetParam=PlaceBetParam().also{ body ->body.betMode=param.betMode; body.betOption=param.betOption; body.remark=param.remark; body.gameCodes=JsonParser.gson().toJson((param.pools?: arrayListOf()).map{it?.gameCode}); body.drawType=param.drawType; body.betItems=JsonParser.gson().toJson(param.betItems)}; val requestTag=BaseViewModel.authToken(); viewModel.request(ApiClient.create(BetApi::class.java,requestTag,180L).placeBet(placeBetParam),PlaceBetSuccessHandler(viewModel,placeBetParam,0),ApiErrorHandler(viewModel,1),false,requestTag)}}}
8-> {val a=target as BetTwoBinding; val f=p as Boolean; a.progressLayout.visibility=DialogUtils.toVisibility(f)}
else-> {val c=target as ProfileViewModel; c.reload()}}}
/**
 * A failed task returns false and leaves the cache alone. On success, the cached task is replaced
 * with a completed null result and the stored file is deleted, each under its own lock. Then
 * experiments are updated and rollout state goes to each subscriber through the executor. Parse,
 * update and publish errors are logged rather than thrown, and true is returned even when the
 * result is null.
 */
override fun then(p: Task<Any?>): Boolean { val manager=target as RemoteConfigManager; if(!p.isSuccessful) return false; val cache=manager.fetchedCache; synchronized(cache){ cache.cachedTask=Tasks.forResult(null)}; val storage=cache.storage; synchronized(storage){ storage.context.deleteFile(storage.fileName)}; val r1=p.result as com.google.firebase.remoteconfig.internal.b?; if(r1!=null) { val abt=manager.abTesting; if(abt!=null){try{abt.updateExperiments(RemoteConfigManager.toExperimentList(r1.d))}catch(e0:JSONException){Log.e("FirebaseRemoteConfig","Could not parse ABT experiments from the JSON response.",e0)}catch(e1:AbtUpdateException){Log.w("FirebaseRemoteConfig","Could not update ABT experiments.",e1)}}; val publisher=manager.rolloutsPublisher; try{val s=publisher.rolloutsConverter.convert(r1); for(subscriber in publisher.subscribers){ publisher.executor.execute(DispatchRunnable(3,subscriber,s))}}catch(ex:RemoteConfigError){Log.w("FirebaseRemoteConfig","Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",ex)}} else Log.e("FirebaseRemoteConfig","Activated configs written to disk are null."); return true}
    
}
