/*
 * Tests single branches of view-model callbacks by building each callback object with a view model
 * and a number and feeding it a value directly, without screens or network. The checks cover
 * required-field validation, password rules, deposit amount filtering, paging, broadcast keys and
 * which screen a result body goes to. json parses test payloads through the app's JsonParser, and
 * idle runs the main looper so posted events arrive.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.DailyCheckInCover
import com.evneren.eightpm4d.server.response.JsonBonusCommission
import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.JsonGetVersion
import com.evneren.eightpm4d.server.response.JsonPartnership
import com.evneren.eightpm4d.server.response.JsonWalletBalance
import com.evneren.eightpm4d.server.response.UserCover
import com.evneren.eightpm4d.server.response.ReferralUser
import com.evneren.eightpm4d.server.response.PaymentGateway
import com.evneren.eightpm4d.util.ValidateModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatcherRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The TypeToken keeps the full generic type, so payloads such as JsonData of
     * GetPackageInfoCover parse into the right model.
     */
    private inline fun <reified T> json(text: String): T = JsonParser.gson().fromJson(text, object : com.google.gson.reflect.TypeToken<T>() {}.type)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachRequiredFieldBranchReportsItsOwnMessageOnItsOwnField() {
        val bonus = TurnoverBonusCommissionViewModel(app, AffiliateRepository())
        val affiliate = AffiliateViewModel(app)
        val phone = PhoneNumberViewModel(app)
        val text = TextInputViewModel(app)
        val otp = OtpFragmentViewModel(app)
        val bankForm = BankAccountFormViewModel(app)
        val bank = BankViewModel(app)
        val login = LoginViewModel(app)
        val fullName = FullNameFormViewModel(app)
        val phoneForm = PhoneFormViewModel(app)
        val report = ReportViewModel(app)
        val group = AffiliateGroupViewModel(app)
        val contact = ContactViewModel(app)
        val input = AmountViewModel(app)
        // Each case gives the expected message, the validation field to read and a callback built
        // from a view model and a number that receives the Boolean.
        val cases = listOf<Triple<Int, ValueSubject<ValidateModel>, (Boolean) -> Unit>>(
            Triple(R.string.from_date_is_required, bonus.pinValidation, { DispatchingCallback(bonus, 23).accept(it) }),
            Triple(R.string.affiliate_group_is_required, affiliate.groupValidation, { CallbackDispatcher7(affiliate, 1).accept(it) }),
            Triple(R.string.phone_number_is_required, phone.phoneNumberValidation, { CallbackDispatcher7(phone, 2).accept(it) }),
            Triple(R.string.dob_is_required, text.validation, { EventDispatcher(text, 14).accept(it) }),
            Triple(R.string.otp_is_required, otp.validationResult, { EventDispatcher(otp, 27).accept(it) }),
            Triple(R.string.mobile_is_required, affiliate.mobileValidation, { CallbackDispatcher6(affiliate, 1).accept(it) }),
            Triple(R.string.bank_account_number_is_required, bankForm.bankAccountNumberValidation, { CallbackDispatcher2(bankForm, 0).accept(it) }),
            Triple(R.string.bank_name_is_required, bank.nameValidation, { CallbackDispatcher(bank, 0).accept(it) }),
            Triple(R.string.full_name_is_required, otp.fullNameValidation, { DispatchingConsumer(otp, 26).accept(it) }),
            Triple(R.string.phone_number_is_required, login.phoneValidation, { UiEventListener(login, 19).accept(it) }),
            Triple(R.string.full_name_is_required, fullName.fullNameValidation, { CallbackDispatcher8(fullName, 11).accept(it) }),
            Triple(R.string.phone_number_is_required, phoneForm.phoneValidation, { CallbackDispatcher8(phoneForm, 22).accept(it) }),
            Triple(R.string.plan_name_is_required, report.planValidation, { GroupErrorHandler(report, 1).accept(it) }),
            Triple(R.string.affiliate_group_is_required, group.affiliateGroupValidation, { GroupErrorHandler(group, 7).accept(it) }),
            Triple(R.string.password_is_required, contact.passwordError, { ActionHandler(contact, 10).accept(it) }),
            Triple(R.string.amount_is_required, input.amountValidation, { DispatchConsumer(input, 0).accept(it) }),
        )
        for ((message, field, branch) in cases) {
            // With false the field holds the message marked invalid; with true it holds the same
            // message marked valid.
            branch(false)
            assertEquals(ValidateModel(message, false), field.value)
            branch(true)
            assertEquals(ValidateModel(message, true), field.value)
        }
    }

    @Test
    fun passwordFormatIsCheckedOnlyOnAFilledFieldAndConfirmMustMatch() {
        val member = AffiliateViewModel(app)
        // "abcdef" is letters only. The Boolean below tells whether the field is filled: true runs
        // the format check, and false reports the field as required whatever it holds.
        member.password.f("abcdef")
        CallbackRouter(member, 3).accept(true)
        assertEquals(ValidateModel(R.string.password_invalid_error_message, false), member.passwordValidation.value)
        CallbackRouter(member, 3).accept(false)
        assertEquals(ValidateModel(R.string.password_is_required, false), member.passwordValidation.value)
        member.password.f("abc123")
        CallbackRouter(member, 3).accept(true)
        // "abc123" passes the format check, so the result is valid, carrying the required message.
        assertEquals(ValidateModel(R.string.password_is_required, true), member.passwordValidation.value)

        val form = ContactViewModel(app)
        form.password.emit("abc123")
        form.confirmPassword.emit("abc124")
        // "abc124" has a valid format but differs from the password, so a mismatch is reported.
        ActionDispatcher(form, 12).accept(true)
        assertEquals(ValidateModel(R.string.password_is_not_matched, false), form.confirmValidation.value)
        form.confirmPassword.emit("abcdef")
        // "abcdef" also differs from the password, but the format error is reported, so format is
        // checked before matching.
        ActionDispatcher(form, 12).accept(true)
        assertEquals(ValidateModel(R.string.password_invalid_error_message, false), form.confirmValidation.value)
        form.confirmPassword.emit("abc123")
        ActionDispatcher(form, 12).accept(true)
        assertEquals(ValidateModel(R.string.confirm_password_is_required, true), form.confirmValidation.value)
        // False reports confirm-password as required and invalid, whatever was typed.
        ActionDispatcher(form, 12).accept(false)
        assertEquals(ValidateModel(R.string.confirm_password_is_required, false), form.confirmValidation.value)
    }

    @Test
    fun typedAmountKeepsOnlyBanksAndGatewaysWhoseLimitsHoldIt() {
        val vm = DepositAmountFilterViewModel(app)
        // Bank limits are 50 to 150, 200 to 900, and a minimum of 10 with no maximum.
        vm.banks.emit(arrayListOf(
            json<Bank>("""{"min_amount":50,"max_amount":150}"""),
            json<Bank>("""{"min_amount":200,"max_amount":900}"""),
            json<Bank>("""{"min_amount":10}"""),
        ))
        vm.gateways.emit(arrayListOf(json<PaymentGateway>("""{"min_amount":100,"max_amount":500}""")))
        vm.selectedBankPosition.emit(1)
        vm.isBankSelected.emit(true)
        // 150.9 keeps only the 50 to 150 bank; the bank with no max_amount is left out too.
        UiEventListener(vm, 11).accept("150.9")
        assertEquals(listOf(50.0), vm.filteredBanks.value!!.map { it.minAmount!!.toDouble() })
        // Filtering also resets the selected bank position to -1.
        assertEquals(-1, vm.selectedBankPosition.value)
        // 151 fits no bank, although 150.9 did.
        UiEventListener(vm, 11).accept("151")
        assertEquals(0, vm.filteredBanks.value!!.size)
        // Text that is not a number leaves no bank.
        UiEventListener(vm, 11).accept("x")
        assertEquals(0, vm.filteredBanks.value!!.size)

        // With no bank selected, the amount filters the gateways instead; the gateway takes 100 to
        // 500.
        vm.isBankSelected.emit(false)
        UiEventListener(vm, 11).accept("99")
        assertEquals(0, vm.filteredGateways.value!!.size)
        // 500 equals the gateway's maximum and is kept, so the maximum is inclusive.
        UiEventListener(vm, 11).accept("500")
        assertEquals(1, vm.filteredGateways.value!!.size)
    }

    @Test
    fun bonusCommissionPagesUntilTheLastPageAndIgnoresAnEmptyPage() {
        val vm = TurnoverBonusCommissionViewModel(app, AffiliateRepository())
        vm.currentPage.f(1)
        // Builds a page whose last_page is 2, with the given records.
        val page = { items: String -> json<JsonBonusCommission>("""{"data":{"commission_records":{"last_page":2,"bonus_commission_list":[$items]}}}""") }
        // One record on page 1 moves currentPage to 2 and keeps more pages available.
        Callback(vm, 8).invoke(page("{}"))
        assertEquals(2, vm.currentPage.m())
        assertEquals(true, vm.hasMorePages.m())
        assertEquals(1, vm.bonusCommissions.value!!.size)
        // Two more records make three in all; currentPage becomes 3, past last_page 2, so no more
        // pages remain and the last page is reached.
        Callback(vm, 8).invoke(page("{},{}"))
        assertEquals(3, vm.currentPage.m())
        assertEquals(false, vm.hasMorePages.m())
        assertEquals(true, vm.isLastPage.m())
        assertEquals(3, vm.bonusCommissions.value!!.size)
        // An empty record list changes neither the page nor the list.
        Callback(vm, 8).invoke(page(""))
        assertEquals(3, vm.currentPage.m())
        assertEquals(3, vm.bonusCommissions.value!!.size)
    }

    @Test
    fun aTransferByUsernameGoesOutWhateverThePhoneCheckLastSaid() {
        val vm = TransferViewModel(app)
        // The phone check is left failing on purpose.
        vm.phoneValidation.emit(ValidateModel(R.string.phone_number_is_required, false))
        vm.usernameInput.emit("member2")
        vm.amountInput.emit("10")
        CallbackDispatcher8(vm, 26).accept(Unit)
        // With a username and amount, the transfer still starts loading despite the failed phone
        // check.
        assertEquals(LoadState.LOADING, vm.loadState.m())
    }

    @Test
    fun walletBalanceBroadcastCarriesTheFormattedBalance() {
        // The stored balance starts at 1, so the broadcast must carry the new balance, not the
        // stored one.
        SessionManager.updateUser(json<UserCover>("""{"balance":"1"}"""))
        val sent = ArrayList<Pair<String, Any?>>()
        EventManager.events.subscribe { sent.add(it) }
        ResponseHandler(WithdrawalViewModel(app), 9).invoke(json<JsonWalletBalance>("""{"data":{"balance":"12.5"}}"""))
        idle()
        // Exactly one broadcast is sent, under the WALLET_BALANCE key.
        assertEquals("WALLET_BALANCE", sent.single().first)
        // The Intent's STRING extra shows 12.5 with two decimals as 12.50.
        assertEquals(true, (sent.single().second as Intent).getStringExtra("STRING")!!.contains("12.50"))
    }

    @Test
    fun pendingDepositCheckInShowsTheDepositInsteadOfCheckingIn() {
        val vm = DailyCheckInViewModel(app)
        // A gift still waiting for a 50 deposit.
        vm.dailyCheckInCover = json<DailyCheckInCover>("""{"user_attendance_gifts":{"id":3,"status":"pending_deposit","deposit":50}}""")
        val shown = ArrayList<String>()
        vm.depositDescription.subscribe { shown.add(it) }
        // Instead of checking in, the action shows the deposit description once.
        ActionConsumer(vm, 17).accept(Unit)
        idle()
        assertEquals(1, shown.size)
        assertEquals(true, shown[0].contains("50"))
        // The load state stays null, so no check-in request was started.
        assertEquals(null, vm.loadState.m())
    }

    @Test
    fun onlyTheirBroadcastKeysRefreshHomeAndTheReferralList() {
        val home = HomeViewModel(app)
        var reloads = 0
        home.reloadEvent.subscribe { reloads++ }
        // Six keys are sent; all but WALLET_BALANCE reload home, which gives five.
        for (key in listOf("UPDATE_HOME", "CANCEL_BET", "BET_ONE_PLACE_BET", "BET_TWO_PLACE_BET", "BET_THREE_PLACE_BET", "WALLET_BALANCE"))
            DispatchingCallback(home, 15).accept(key to Intent())
        idle()
        assertEquals(5, reloads)

        val referral = InputViewModel(app)
        var refreshes = 0
        referral.refreshEvent.subscribe { refreshes++ }
        // Only REFRESH_REFERRAL_LIST refreshes the referral list; WALLET_BALANCE is ignored.
        UiEventListener(referral, 21).accept("WALLET_BALANCE" to Intent())
        UiEventListener(referral, 21).accept("REFRESH_REFERRAL_LIST" to Intent())
        idle()
        assertEquals(1, refreshes)
    }

    @Test
    fun resultBodiesAreChosenByTheTargetWhereTwoScreensShareAKind() {
        val info = InfoViewModel(app)
        // The same handler class serves two screens, and the number decides which view model's
        // field receives the body.
        ResultHandler(info, 3).invoke(json<JsonData<GetPackageInfoCover>>("""{"data":{"rank_list":[]}}"""))
        assertEquals(0, info.packageInfo.value!!.rankList!!.size)
        val detail = ReferralDetailViewModel(app)
        ResultHandler(detail, 4).invoke(json<JsonData<ReferralUser>>("""{"data":{"username":"kay"}}"""))
        assertEquals("kay", detail.referralUser.value!!.username)
        val fcm = FcmViewModel(app)
        // The version body fills latestVersion with latest_ver.
        ResponseHandler(fcm, 8).invoke(json<JsonGetVersion>("""{"data":{"latest_ver":"2.0"}}"""))
        assertEquals("2.0", fcm.latestVersion.value!!.latestVer)
        val events = EventProductViewModel(app)
        val pages = ArrayList<String?>()
        events.webViewLiveData.subscribe { pages.add(it.url) }
        // The first partnership link_url goes to the web view event, which arrives after the
        // looper is idled.
        ResponseHandler(events, 2).invoke(json<JsonPartnership>("""{"data":[{"link_url":"https://partner.test"}]}"""))
        idle()
        assertEquals(listOf("https://partner.test"), pages)
    }
}
