/*
 * Loads the affiliate's bonus commissions one page at a time and exposes the lists, the selection,
 * the date filters, validation state and one-shot events. fetchBonusCommissions sends the current
 * page, page size and date range to the service, and appendItems merges a returned page into a
 * list holder.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.BonusCommission
import com.evneren.eightpm4d.util.ValidateModel

class TurnoverBonusCommissionViewModel(
    application: Application,
    val affiliateRepo: AffiliateRepository
) : BaseViewModel(application) {

    override val screenName get() = screenTag

    val screenTag: String = "turnover_bonus_commission"

    val bonusCommissions = LiveDataFactory.create<ArrayList<BonusCommission>>()

    val bonusCommissionHistory = LiveDataFactory.create<ArrayList<BonusCommission>>()

    val bonusCommissionSummaries = LiveDataFactory.create<ArrayList<BonusCommission>>()

    val selectedCommission = LiveDataFactory.create<BonusCommission>()

    val startDate = StateHolder<String>("")
    val endDate = StateHolder<String>("")

    val pinValidation = LiveDataFactory.create<ValidateModel>()
    val confirmValidation = LiveDataFactory.create<ValidateModel>()

    val errorMessage = EventEmitter<String>()
    val successMessage = EventEmitter<String>()
    val closeEvent = EventEmitter<Unit>()

    fun fetchBonusCommissions() {
        // A refresh resets paging to page 1 and shows loading before the request is built, so the
        // request uses page 1.
        if (isRefreshing.m() == true) {
            loadState.f(LoadState.LOADING)
            currentPage.f(1)
            isLastPage.f(false)
        }
        val tag = BaseViewModel.authToken()

        val affiliateService = ServiceFactory.create(AffiliateApi::class.java, tag, 60L)

        // The start date goes as fdate, the end date as tdate.
        val call = affiliateService.getAffiliateCommission(currentPage.m(), pageSize.m(), startDate.m(), endDate.m()
        )


        // Callback kind 8 handles the response and LoadErrorHandler kind 7 handles failures, both
        // bound to this view model.
        request(call, Callback(this, 8),
            LoadErrorHandler(this, 7),
            false, tag)
    }

    val isLoading = StateHolder(false)
    val totalPages = StateHolder(1)
    val hasMorePages = StateHolder(false)
    val commissionItems get() = bonusCommissions
    val listState get() = loadState
    val pageState get() = isLastPage

    fun hasData(list: List<*>?) = !list.isNullOrEmpty()

    /** Adds one page to [items]: a first page replaces them. */
    fun <T> appendItems(list: List<T?>, items: ValueSubject<ArrayList<T>>, listState: StateHolder<LoadState>, pageState: StateHolder<Boolean>) {
        // The page counts as first when currentPage is 2, and then a fresh list is started. For
        // example, on page 3 with 10 stored items and a list of 5 holding one null, the result is
        // 14 items and SUCCESS.
        val all = if (currentPage.m() == 2) ArrayList() else items.value ?: ArrayList()
        list.filterNotNullTo(all)
        isLoading.f(false)
        listState.f(if (all.isEmpty()) LoadState.EMPTY else LoadState.SUCCESS)
        // pageState becomes true whenever hasMorePages is not true.
        pageState.f(hasMorePages.m() != true)
        items.emit(all)
    }
    val inputText = ValueSubject<String>()
}

typealias BonusCommissionViewModel = TurnoverBonusCommissionViewModel
