/*
 * Gathers small view models that mostly hold ValueSubject and EventEmitter streams for forms and
 * lists. Where a method exists it only forwards: bind wraps the base class's bindInput, and
 * loadTab and submit emit Unit for listeners to act on. BetParam is a parcelize-generated
 * Parcelable, so it can travel in a Bundle. Its betItems are written as a raw value, so their
 * runtime type must be one that Parcel can write.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.body.CustomPlaceBetParam
import com.evneren.eightpm4d.server.response.Pool
import com.evneren.eightpm4d.server.response.SideCommRate
import com.evneren.eightpm4d.util.ValidateModel

/**
 * Keeps only the validation result of the account number field.
 */
class BankAccountFormViewModel(application: Application) : BaseViewModel(application) {
    val bankAccountNumberValidation = ValueSubject<ValidateModel>()
}

/** The side-commission slider of a commission plan: the chosen rate and what remains of the maximum. */
class SideCommViewModel(application: Application) : BaseViewModel(application) {
    val sideCommRates = ValueSubject<List<SideCommRate?>>()
    /**
     * This is an index into sideCommRates, while selectedRate holds the item itself. Nothing in
     * this class keeps the two in step.
     */
    val selectedRateIndex = ValueSubject<Int>()
    val maxCommission = ValueSubject<Double>()
    /**
     * Stored on its own rather than derived here from maxCommission and sideCommission, so whoever
     * sets one of them updates this too.
     */
    val remainingCommission = ValueSubject<Double>()
    val sideCommission = ValueSubject<Double>()
    val selectedRate = ValueSubject<SideCommRate>()
}

typealias RetryViewModel = RefreshViewModel

class PlaceBetViewModel(application: Application) : BaseViewModel(application) {
    val customBetParam = ValueSubject<CustomPlaceBetParam>()
}

class OptionListViewModel(application: Application) : BaseViewModel(application) {
    val optionAdapter = ValueSubject<ListItemAdapter>()
}

/** Current, new and confirmed password, each checked before the change is sent. */
class ChangePasswordViewModel(application: Application) : BaseViewModel(application) {
    val currentPassword = ValueSubject<String>()
    val newPassword = ValueSubject<String>()
    val confirmPassword = ValueSubject<String>()
    val currentPasswordValidation = ValueSubject<ValidateModel>()
    val newPasswordValidation = ValueSubject<ValidateModel>()
    val confirmPasswordValidation = ValueSubject<ValidateModel>()
    /**
     * Refers to the Signer object, so passwordHasher.sign gives the SHA-256 hex of a password.
     */
    val passwordHasher = Signer
    val changedEvent = EventEmitter<Unit>()

    /**
     * A type-checked wrapper over bindInput, so a view can wire one of these input streams to a
     * handler of the same element type.
     */
    fun <T> bind(stream: ValueSubject<T>, consumer: (T) -> Any?) = bindInput(stream, consumer)
}

class EventRelayViewModel(application: Application) : BaseViewModel(application) {
    val triggerEvent = EventEmitter<Unit>()
}

class WalletViewModel(application: Application) : BaseViewModel(application) {
    val selectedTab = ValueSubject<WalletTabName>()

    /**
     * selectedTab is not passed along, so listeners of reloadEvent read it from its subject.
     */
    fun loadTab() = reloadEvent.emit(Unit)
}

class PositionViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The element type is nullable, so null can be emitted to mean no position.
     */
    val currentPosition = ValueSubject<Int?>()
}

/** A form of two required fields; it is sent once both are filled in. */
class TwoFieldFormViewModel(application: Application) : BaseViewModel(application) {
    val firstInput = ValueSubject<String>()
    val secondInput = ValueSubject<String>()
    val firstValidation = ValueSubject<ValidateModel>()
    val secondValidation = ValueSubject<ValidateModel>()
    val progressVisible = ValueSubject<Boolean>()
    val submitEvent = EventEmitter<Unit>()

    /**
     * The same typed wrapper over bindInput as in ChangePasswordViewModel.
     */
    fun <T> bind(stream: ValueSubject<T>, consumer: (T) -> Any?) = bindInput(stream, consumer)

    /**
     * Only signals. The checks on the two fields are left to whoever listens to submitEvent.
     */
    fun submit() = submitEvent.emit(Unit)
}

typealias SubmitViewModel = TwoFieldFormViewModel

typealias CommPlanViewModel = AddCommissionPlanViewModel

typealias InfoViewModel = PackageViewModel

class RecordViewModel(application: Application) : BaseViewModel(application) {
    val adapterState = ValueSubject<ListItemAdapter>()
}

/** What a bet is placed with: its pools and the options picked for it. */
@kotlinx.parcelize.Parcelize
class BetParam(val pools: List<Pool?>?, val betMode: String?, val betOption: String?, val remark: String?, val drawType: String?, val betItems: @kotlinx.parcelize.RawValue Any?) : android.os.Parcelable
