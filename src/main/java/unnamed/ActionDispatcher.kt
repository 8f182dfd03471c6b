package unnamed

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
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
 * Single dispatcher for many callbacks: kind picks the branch, and target must be the type that
 * branch casts it to, or a ClassCastException is thrown.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : Listener, InsetsListener, Continuation<Any?, Boolean> {
// Keeps the view's original padding in a tag and adds the system insets on top of it.
override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData { val binding=target as BindingHolder; val sb=insets.impl.getInsets(519); val ime=insets.impl.getInsets(8); val bt=view.getTag(binding.root.id); val init=if(bt is Rect) bt else Rect(view.paddingLeft,view.paddingTop,view.paddingRight,view.paddingBottom).also{view.setTag(binding.root.id,it)}; view.setPadding(init.left+sb.left,init.top+sb.top,init.right+sb.right,init.bottom+maxOf(sb.bottom,ime.bottom)); return insets }
/**
 * Always binds kind 23, the LoginViewModel branch of accept.
 */
constructor(vm: LoginViewModel,q: InsetsController):this(vm,23)

/**
 * Skipped once the activity is finishing; the work is posted to the UI thread.
 */
override fun accept(p: Any?) { when(kind){5-> {val f=target as RefreshFragment; val p0=p as Int?; if (!f.requireActivity().isFinishing) {
            f.requireActivity().runOnUiThread(UiRunnable(0, f, p0))
        }
    }15-> {val x0=target as EmptyStateBinding; val p0=p as Boolean; DialogUtils.setVisible(x0.emptyView,p0,false)}
0-> {val a=target as SelectionFragment; val p0=p as SpinnerModel; val intent=Intent(a.requireContext(),SpinnerPickerActivity::class.java); intent.putExtra("OBJECT",p0); a.startActivity(intent)}
25-> {val a=target as ListFilterFragment; val p0=p as SpinnerModel; val intent=Intent(a.requireContext(),SpinnerPickerActivity::class.java); intent.putExtra("OBJECT",p0); a.startActivity(intent)}
10-> {val a=target as FormFragment; val p0=p as SpinnerModel; val intent=Intent(a.requireContext(),SpinnerPickerActivity::class.java); intent.putExtra("OBJECT",p0); a.startActivity(intent)}
22-> {val a=target as LoginFragment; a.startActivity(Intent(a.requireContext(),ResetPasswordActivity::class.java))}
// Each affiliate group becomes one picker entry; a null list gives an empty picker.
26-> {val a=target as CommPlanViewModel; val levels=arrayListOf<SpinnerModelListData>(); val list=a.commPlanCover.current()?.affiliateGroupDatas?: arrayListOf(); for(item in list){levels.add(SpinnerModelListData(item?.name))}; a.spinnerEvent.emit(SpinnerModel(R.string.commission_plan,PrinterType.COMM_PLAN,levels))}
// With no selected position nothing changes; otherwise only that row is replaced and redrawn.
1-> {val act=target as AddCommissionPlanActivity; val rate=p as SideCommRate; val adapter=act.adapterState.current(); adapter?.selectedPosition?.toInt()?.let{ i->adapter.items[i]=rate;adapter.changeNotifier.notifyItemChanged(i)}}
// The loading state is posted before the request so it shows while the update runs.
27-> {val a=target as PackageViewModel; val binding=a.loadState; binding.emit(LoadState.DISPLAY_LOADING); val param=UpdatePackageParam().also{it.packageId=a.selectedPackage.current()}; val auth=BaseViewModel.authToken(); a.request((ApiClient.create(PackageApi::class.java,auth,60L) as PackageApi).updatePackage(param),UpdatePackageHandler(a, param),FailureHandler(a,6),true,auth)}
24-> {val a=target as InputViewModel; a.isRefreshing.emit(true); a.refresh()}
// A missing or empty whatsapp_forgot entry raises the no-contact event instead of posting a link.
23-> {val a=target as LoginViewModel; val mid=a.noContactEvent; val key=a.cmsRepository.getCmsData()?.contactUs?.find{it?.key=="whatsapp_forgot"; }?.value; if(key.isNullOrEmpty()) mid.emit(Unit) else a.whatsappLink.emit(key)}
16-> {val a=target as DepositActivity; val amt=p as MinMaxAmount; val binding=a.binding; binding.minAmountTextView.text=a.getString(R.string.minimum_amount_with_value,amt.min,amt.max)}
20-> {val a=target as ListViewModel; val items=p as ArrayList<*>; (a.adapterState.current() as ListItemAdapter?)?.submitItems(items)}
21-> {val a=target as RecordViewModel; val items=p as ArrayList<*>; (a.adapterState.current() as RecordAdapter?)?.submitItems(items)}
19-> {val a=target as SelectionViewModel; val code=p as Int; a.selectedIndex.emit(code)}
// Only BO_REFRESH events refresh, and only for withdraw or deposit records.
18-> {val a=target as RemarkViewModel; val trigger=a.transactionType; val event=p as Pair<*,*>; when(event.first as String?){"BO_REFRESH"-> {if(trigger.current()=="withdraw"||trigger.current()=="deposit") { a.isRefreshing.emit(true); a.refresh()}}}}
// The required message covers both an unset flag and matching entries; the second argument is true
// only when the flag is set and the entries match.
12-> {val a=target as ContactViewModel; val confirm=a.confirmPassword; val form=a.confirmValidation; val ok=p as Boolean; val s=confirm.current(); val err=when{ok&&s!=null&&!DateFormatter.isValidPassword(s)->R.string.password_invalid_error_message; !ok||confirm.current()==a.password.current()->R.string.confirm_password_is_required; else->R.string.password_is_not_matched}; ValidationHelper.validateRequired(err,err==R.string.confirm_password_is_required&&ok,null,2,form)}
// Shrinks only while the size is strictly above the minimum; a null minimum counts as 0 and a null
// step leaves the size unchanged. Example: size 16, minimum 12, step 2 gives 14.
11-> {val a=target as FontSizeViewModel; val value=a.fontSize.current(); val threshold=a.displaySize.current(); if(value!=null&&value>(threshold?.minSize?:0f)) a.adjustedSize.emit(value-(a.displaySize.current()?.stepSize?:0f))}
13-> {val a=target as InfoViewModel; a.loadState.emit(LoadState.DISPLAY_LOADING); val auth=BaseViewModel.authToken(); a.request((ApiClient.create(InfoApi::class.java,auth,60L) as InfoApi).getInfo(),ResultHandler(a,3),RequestErrorHandler(a,3),true,auth)}
// Validators are registered before the check, so the four validation values reflect the current
// inputs; the request is sent only when all four are valid.
2-> {val c=target as AffiliateViewModel; val nameEo=c.nameInput; val phoneEo=c.phoneInput; c.bindInput(nameEo.map(NameRule.INSTANCE),FormConsumer(c,3)); c.bindInput(phoneEo.map(ValidationRules.INSTANCE),FieldConsumer(c,2)); val referrerEo=c.referrerInput; c.bindInput(referrerEo.map(ReferrerRule.INSTANCE),InputConsumer(c,1)); c.bindInput(c.selectedAffiliateGroup.map(GroupRule.INSTANCE),CallbackDispatcher7(c,1)); val watcherEos=arrayOf(c.nameValidation,c.mobileValidation,c.referrerValidation,c.groupValidation); if(ValidationHelper.allValid(CollectionUtils.arrayToList(watcherEos))) {c.loadState.emit(LoadState.DISPLAY_LOADING); val param=AddAffiliateMemberParam().also{it.referrer=referrerEo.current(); it.phone=phoneEo.current(); it.name=nameEo.current(); it.groupId=c.selectedAffiliateGroup.current()?.id?.toInt()}; val auth=BaseViewModel.authToken(); c.request((ApiClient.create(AffiliateApi::class.java,auth,60L) as AffiliateApi).addNewMember(param),Callback(c,0),FailureConsumer(c,0),true,auth)}}
// The button is disabled exactly while the loading view is shown.
3-> {val binding=target as ButtonLoadingBinding; val working=p as Boolean; ViewStateUtils.setEnabledState(binding.actionButton,!working); binding.loadingView.visibility=DialogUtils.toVisibility(working)}
28-> {val a=target as ProfileActivity; val u=p as User; val intent=Intent(a.activityContext(),EditProfileActivity::class.java); intent.putExtra("OBJECT",u); a.startActivity(intent)}
14-> {val a=target as CustomSplashScreenActivity; a.actionEvent.emit(Unit)}
9-> {val vm=target as ResetViewModel; val article=p as Article; vm.articleEvent.emit(article)}
6-> {val a=target as BetOneActivity; DialogUtils.showCommonDialog(a.supportFragmentManager,CommonDialogModel(a.getString(R.string.clear_number_confirmation_alert_title),a.getString(R.string.clear_number_confirmation_alert_message),a.getString(R.string.yes),a.getString(R.string.cancel),R.drawable.ic_clear_bet_gradient_24dp,false),ClearNumberListener(a))}
// Draw dates are compared in epoch seconds; a missing date counts as 0, so it always counts as
// past. Example: drawDate 1000 and currentTimeMillis 1_000_500 give 1000 < 1000, false, so not
// expired. Any past pool blocks the whole bet.
7-> {val a=target as BetViewModel; val depEo=a.betParam; val money=depEo.current(); val param0=money?.pools?: arrayListOf(); val expired=param0.count{ (it?.drawDate?.toLong()?:0L)<System.currentTimeMillis()/1000}; if(expired>0){ a.errorMessage.emit(R.string.pool_date_of_bet_exceed_alert_message)}else{ val param=depEo.current(); if(param!=null){ a.loadState.emit(LoadState.DISPLAY_LOADING); val pb=PlaceBetParam().also{ p ->p.betMode=param.betMode; p.betOption=param.betOption; p.remark=param.remark; p.gameCodes=JsonParser.gson().toJson((param.pools?: arrayListOf()).map{it?.gameCode}); p.drawType=param.drawType; p.betItems=JsonParser.gson().toJson(param.betItems)}; val auth=BaseViewModel.authToken(); a.request((ApiClient.create(BetApi::class.java,auth,180L) as BetApi).placeBet(pb),PlaceBetSuccessHandler(a,pb,0),ApiErrorHandler(a,1),false,auth)}}}
8-> {val a=target as BetTwoBinding; val f=p as Boolean; a.progressLayout.visibility=DialogUtils.toVisibility(f)}
else-> {val c=target as ProfileViewModel; c.reload()}}}
/**
 * Returns false on a failed task without touching the cache. On success the in-memory cached task
 * is reset to a null result and the storage file deleted, each under its own lock, before
 * experiments and rollouts are published.
 */
override fun then(p: Task<Any?>): Boolean { val manager=target as RemoteConfigManager; if(!p.isSuccessful) return false; val cache=manager.fetchedCache; synchronized(cache){ cache.cachedTask=Tasks.forResult(null)}; val storage=cache.storage; synchronized(storage){ storage.context.deleteFile(storage.fileName)}; val r1=p.result as com.google.firebase.remoteconfig.internal.b?; if(r1!=null) { val abt=manager.abTesting; if(abt!=null){try{abt.updateExperiments(RemoteConfigManager.toExperimentList(r1.d))}catch(e0:JSONException){Log.e("FirebaseRemoteConfig","Could not parse ABT experiments from the JSON response.",e0)}catch(e1:AbtUpdateException){Log.w("FirebaseRemoteConfig","Could not update ABT experiments.",e1)}}; val publisher=manager.rolloutsPublisher; try{val s=publisher.rolloutsConverter.convert(r1); for(subscriber in publisher.subscribers){ publisher.executor.execute(DispatchRunnable(3,subscriber,s))}}catch(ex:RemoteConfigError){Log.w("FirebaseRemoteConfig","Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",ex)}} else Log.e("FirebaseRemoteConfig","Activated configs written to disk are null."); return true}
    
}
