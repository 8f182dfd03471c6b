package com.evneren.eightpm4d.base

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.named
import unnamed.*

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApplication)
            modules(module {
                // Until KoinModuleDefinitions and KoinDefinitions compile (they wait for
                // TurnoverBonusCommissionViewModel and ReferralListViewModel2), the same pairs less
                // those two: then this block becomes KoinModuleDefinitions().invoke(this) and the
                // KoinDefinitions lines.
                listOf(
                AuthViewModel::class to AuthDefinitions(2),
                HistoryViewModel::class to HistoryDefinitions(0),
                HomeNavViewModel::class to AuthDefinitions(0),
                PhoneVerifyViewModel::class to HistoryDefinitions(1),
                EventProductViewModel::class to EventProductDefinitions(0),
                ContactViewModel::class to ContactDefinitions(2),
                LanguageViewModel::class to LanguageDefinitions(2),
                ProfileViewModel::class to ProfileDefinitions(2),
                DobViewModel::class to DobDefinitions(2),
                WithdrawalViewModel::class to WithdrawalDefinitions(2),
                DepositViewModel2::class to DepositDefinitions(4),
                PlayerViewModel::class to PlayerDefinitions(4),
                TicketViewModel::class to TicketDefinitions(2),
                ChatViewModel::class to ChatDefinitions(0),
                RoutingViewModel::class to RoutingDefinitions(0),
                BannerViewModel::class to BannerDefinitions(1),
                SplashViewModel::class to SplashDefinitions(2),
                OrderHistoryViewModel::class to OrderHistoryDefinitions(0),
                ResultsViewModel::class to DepositDefinitions(1),
                ResetPasswordViewModel::class to ResetPasswordDefinitions(0),
                ContactListViewModel::class to ContactDefinitions(0),
                PrinterViewModel::class to PrinterDefinitions(0),
                BetViewModel::class to LanguageDefinitions(0),
                BetTwoViewModel::class to ProfileDefinitions(0),
                OddsViewModel::class to DobDefinitions(0),
                PromoViewModel::class to WithdrawalDefinitions(0),
                RefreshViewModel::class to RefreshDefinitions(0),
                PushViewModel::class to PushDefinitions(0),
                FcmViewModel::class to PlayerDefinitions(1),
                InputViewModel2::class to TicketDefinitions(0),
                DetailViewModel::class to DetailDefinitions(0),
                ResetViewModel::class to ChatDefinitions(1),
                ReferralCodeViewModel::class to RoutingDefinitions(1),
                CustomIconViewModel::class to BannerDefinitions(2),
                ReferralUserViewModel::class to SplashDefinitions(3),
                CacheViewModel::class to OrderHistoryDefinitions(1),
                SkipUpdateHandler::class to DepositDefinitions(2),
                MessageViewModel::class to ContactDefinitions(1),
                SessionViewModel::class to PrinterDefinitions(1),
                InputViewModel::class to LanguageDefinitions(1),
                AffiliateViewModel::class to ProfileDefinitions(1),
                AffiliateGroupViewModel::class to DobDefinitions(1),
                RefreshViewModel2::class to WithdrawalDefinitions(1),
                TeamViewModel::class to RefreshDefinitions(1),
                GameViewModel::class to PushDefinitions(1),
                PartnershipViewModel::class to PlayerDefinitions(2),
                AmountHandler::class to AuthDefinitions(1),
                OrderViewModel::class to DetailDefinitions(1),
                ReferralListViewModel::class to ChatDefinitions(2),
                ResetViewModel2::class to RoutingDefinitions(2),
                ResetViewModel3::class to BannerDefinitions(3),
                DailyCheckInViewModel::class to SplashDefinitions(4),
                CouponViewModel::class to OrderHistoryDefinitions(2),
                HomeNewViewModel::class to DepositDefinitions(3),
                ConfigViewModel::class to ResetPasswordDefinitions(1),
                FeatureViewModel::class to PrinterDefinitions(2),
                ).forEach { (type, builder) ->
                    FactoryRegistrar.register(BeanDefinition(named("_root_"), type, null, builder, Kind.Factory, NoOpCallback, null), this)
                }
                factory { MainViewModel(get()) }
                factory { BlogViewModel(get(), get(), get()) }
                single { AppSettings() }
                factory { ClickViewModel(get()) }
                factory { LoginViewModel(get()) }
                factory { CurrencyViewModel(get()) }
                factory { TextInputViewModel(get()) }
                single(createdAtStart = true) { PreferenceRepository(get()) }
                single { ResourceProvider(get()) }
                single { AffiliateRepository() }
                factory { OrderDetailViewModel(get(), get(), get(), get(), get()) }
                single { OrderRepository() }
                single { CurrencyManager() }
                single { BetConfigStore() }
            })
        }
    }

    var callback: EmitterCallback? = null

    fun registerCallback(callback: EmitterCallback) {
        this.callback = callback
    }

    companion object {
        val isEvent = ValueSubject<Boolean>()
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
