/*
 * Drives the profile and bank details screens. Lifecycle, retry and success callbacks reload the
 * profile through numbered dispatchers. showProfile copies the loaded user into the profile,
 * profile data and bank list subjects. Click handlers turn the current profile into edit,
 * username, info and bank events. Handlers that read the profile do nothing until one has loaded.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.User
import com.evneren.eightpm4d.server.response.UserBank

class ProfileViewModel(application: Application) : BaseViewModel(application) {
    val activityScopeRelay = ValueSubject<Lifecycle>()
    val userRepository = UserRepository
    val profile = ValueSubject<User>()
    val profileData = ValueSubject<User>()
    val bankList = ValueSubject<List<UserBank?>>()
    val usernameEvent = EventEmitter<String>()
    val bankPositionEvent = EventEmitter<Int>()
    val scrollToTopEvent = EventEmitter<Unit>()
    val refreshEvent = EventEmitter<Unit>()
    val closeEvent = EventEmitter<Unit>()
    val editProfileEvent = EventEmitter<User>()
    val addBankEvent = EventEmitter<Unit>()
    val removeBankEvent = EventEmitter<Int>()
    /**
     * Another name for bankPositionEvent, not a separate emitter.
     */
    val selectedPosition get() = bankPositionEvent

    fun onActivityCreated() = reload()

    fun onActivityResumed() = onRefresh()

    fun onRefresh() = ActionHandler(this, 26).accept(Unit)

    fun onRetry() = reload()

    fun onUserUpdated() = CallbackDispatcher7(this, 25).accept(Unit)

    fun onEditProfileClicked() {
        profile.value?.let { editProfileEvent.emit(it) }
    }

    fun onAddBankClicked() = addBankEvent.emit(Unit)

    /** The profile's package rank for the profile info dialog. */
    fun onTopLayoutClicked() {
        // The info dialog gets a single rank that carries only packageRank; its other two fields
        // are null.
        profile.value?.let { profileInfoEvent.emit(GetPackageInfoCover(arrayListOf(GetPackageInfoCover.Rank(it.packageRank, null, null)))) }
    }

    val profileInfoEvent = EventEmitter<GetPackageInfoCover>()

    fun onUsernameClicked() {
        profile.value?.username?.let { usernameEvent.emit(it) }
    }

    fun onBankItemClicked(position: Int) = GroupErrorHandler(this, 25).accept(position)

    fun onBankSelected(position: Int) = removeBankEvent.emit(position)

    fun reload() = ConsumerDispatcher(this, 28).accept(Unit)

    /**
     * Refreshing stops first, even when the response has no data. After that the user fills all
     * three subjects, and null banks are shown as an empty list.
     */
    fun showProfile(response: JsonData<User>) {
        isRefreshing.emit(false)
        response.data?.let { user ->
            profile.emit(user)
            profileData.emit(user)
            bankList.emit(user.userBanks.orEmpty())
        }
    }

    /** Removes the bank at [position] of the profile's banks, then reloads the profile. */
    fun removeBank(position: Int) = SwitchConsumer(this, 24).accept(position)

    val nextEvent = StateHolder<Unit>(null)

    fun onRequestSuccess() = reload()
    val encryptor get() = Encryptor
    val usernameText = ValueSubject<String>()
}

/**
 * Both names refer to the same class, so either screen gets the same members.
 */
typealias BankDetailsViewModel = ProfileViewModel
