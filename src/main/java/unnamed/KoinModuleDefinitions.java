/*
 * Builds factory definitions for a set of view models and two handler classes when invoked with a
 * Koin Module, the receiver of a module-building lambda. Each statement wraps a class's KClass in
 * a BeanDefinition with the root scope qualifier, no named qualifier and Kind.Factory. It passes
 * that definition and the module to FactoryRegistrar.register and wraps the result in a
 * KoinDefinition that is not kept. What each entry constructs comes from a *Definitions object
 * created with an int, and one such class serves several keys through different ints. invoke holds
 * no state and returns Unit after the last statement.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

/**
 * Implementing Function1 lets this object stand in for a Kotlin lambda taking the Module, which is
 * why invoke takes and returns plain Object.
 */
public final class KoinModuleDefinitions implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast is the only check on the argument: anything other than a Module throws
        // ClassCastException before any definition is built.
        Module module = (Module) obj;
        // BeanDefinition arguments here are scope qualifier, primary type, named qualifier,
        // definition, kind and two further values that every statement passes identically. The
        // root scope qualifier makes each instance reachable without opening a scope, the null
        // qualifier makes the class the whole lookup key, and Kind.Factory yields a new instance
        // on every request instead of a shared one. AuthDefinitions appears three times, with 2
        // here, 0 for HomeNavViewModel and 1 for AmountHandler, so the int is what separates those
        // entries; no class-and-int pair repeats anywhere in the list, and 61 distinct classes are
        // registered.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AuthViewModel.class), null, new AuthDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // HistoryDefinitions is used with 0 here and 1 for PhoneVerifyViewModel two statements
        // down; changing either number changes what that key is given.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(HistoryViewModel.class), null, new HistoryDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // HomeNavViewModel takes AuthDefinitions with 0 rather than a class of its own name;
        // swapping this 0 with the 2 above would swap what the two keys receive.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(HomeNavViewModel.class), null, new AuthDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(PhoneVerifyViewModel.class), null, new HistoryDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // EventProductDefinitions is the one definition class used by a single entry, with 0.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(EventProductViewModel.class), null, new EventProductDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ContactDefinitions takes 2 here, 0 for ContactListViewModel and 1 for MessageViewModel,
        // so its three keys are spread over the list rather than grouped.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ContactViewModel.class), null, new ContactDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // LanguageDefinitions takes 2 here, 0 for BetViewModel and 1 for InputViewModel; the class
        // name does not match all the keys it serves, so follow the pairs rather than the names
        // when editing.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(LanguageViewModel.class), null, new LanguageDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ProfileDefinitions takes 2 here, 0 for BetTwoViewModel and 1 for AffiliateViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ProfileViewModel.class), null, new ProfileDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // DobDefinitions takes 2 here, 0 for OddsViewModel and 1 for AffiliateGroupViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(DobViewModel.class), null, new DobDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // WithdrawalDefinitions takes 2 here, 0 for PromoViewModel and 1 for RefreshViewModel2.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(WithdrawalViewModel.class), null, new WithdrawalDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // DepositDefinitions is the widest user, with four entries: 4 here, 1 for
        // ResultsViewModel, 2 for SkipUpdateHandler and 3 for HomeNewViewModel; its numbers run
        // from 1 to 4 with no 0 in this list.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(DepositViewModel.class), null, new DepositDefinitions(4), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // PlayerDefinitions takes 4 here, 1 for FcmViewModel and 2 for PartnershipViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(PlayerViewModel.class), null, new PlayerDefinitions(4), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // TicketDefinitions takes 2 here and 0 for AmountViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(TicketViewModel.class), null, new TicketDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ChatDefinitions takes 0 here, 1 for ResetViewModel and 2 for ReferralListViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ChatViewModel.class), null, new ChatDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // NotificationDefinitions takes 0 here, 1 for InviteViewModel and 2 for
        // ReferralUserListViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(NotificationViewModel.class), null, new NotificationDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // RoutingDefinitions takes 0 here, 1 for ReferralCodeViewModel and 2 for ResetViewModel2.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(RoutingViewModel.class), null, new RoutingDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // BannerDefinitions takes 1 here, 2 for CustomIconViewModel and 3 for ResetViewModel3.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(BannerViewModel.class), null, new BannerDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // SplashDefinitions takes 2 here, 3 for ReferralUserViewModel and 4 for
        // DailyCheckInViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(SplashViewModel.class), null, new SplashDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // OrderHistoryDefinitions takes 0 here, 1 for CacheViewModel and 2 for CouponViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(OrderHistoryViewModel.class), null, new OrderHistoryDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ResultsViewModel borrows DepositDefinitions with 1; it has no definition class named
        // after it.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ResultsViewModel.class), null, new DepositDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ResetPasswordDefinitions takes 0 here and 1 for ConfigViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ResetPasswordViewModel.class), null, new ResetPasswordDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ContactListViewModel.class), null, new ContactDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // PrinterDefinitions takes 0 here, 1 for SessionViewModel and 2 for FeatureViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(PrinterViewModel.class), null, new PrinterDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // BetViewModel and BetTwoViewModel come from different definition classes,
        // LanguageDefinitions and ProfileDefinitions, both with 0.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(BetViewModel.class), null, new LanguageDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(BetTwoViewModel.class), null, new ProfileDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(OddsViewModel.class), null, new DobDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(PromoViewModel.class), null, new WithdrawalDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // RefreshDefinitions takes 0 here and 1 for TeamViewModel, while RefreshViewModel2 is
        // built from WithdrawalDefinitions with 1, so the two refresh keys do not share a
        // definition class.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(RefreshViewModel.class), null, new RefreshDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // PushDefinitions takes 0 here and 1 for GameViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(PushViewModel.class), null, new PushDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // FcmViewModel and PushViewModel use different definition classes, PlayerDefinitions with
        // 1 and PushDefinitions with 0.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(FcmViewModel.class), null, new PlayerDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // AmountViewModel is its own class and so its own key. It sits beside InputViewModel and
        // does not replace it.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AmountViewModel.class), null, new TicketDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // DetailDefinitions takes 0 here and 1 for OrderViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(DetailViewModel.class), null, new DetailDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // AccountDefinitions takes 0 here and 1 for TurnoverBonusCommissionViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AccountViewModel.class), null, new AccountDefinitions(0), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ResetViewModel, ResetViewModel2 and ResetViewModel3 are built from ChatDefinitions,
        // RoutingDefinitions and BannerDefinitions respectively, none of them from
        // ResetPasswordDefinitions.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ResetViewModel.class), null, new ChatDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(InviteViewModel.class), null, new NotificationDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ReferralCodeViewModel, ReferralUserViewModel, ReferralListViewModel and
        // ReferralUserListViewModel draw on four different definition classes: Routing, Splash,
        // Chat and Notification.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ReferralCodeViewModel.class), null, new RoutingDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(CustomIconViewModel.class), null, new BannerDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ReferralUserViewModel.class), null, new SplashDefinitions(3), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(CacheViewModel.class), null, new OrderHistoryDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // SkipUpdateHandler is not a view model but goes through the same factory path, so each
        // lookup also gets a fresh instance.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(SkipUpdateHandler.class), null, new DepositDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(MessageViewModel.class), null, new ContactDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(SessionViewModel.class), null, new PrinterDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // InputViewModel uses LanguageDefinitions with 1, while AmountViewModel above uses
        // TicketDefinitions with 0, so the two keys differ in both class and builder.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(InputViewModel.class), null, new LanguageDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AffiliateViewModel.class), null, new ProfileDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AffiliateGroupViewModel.class), null, new DobDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(RefreshViewModel2.class), null, new WithdrawalDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(TeamViewModel.class), null, new RefreshDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(GameViewModel.class), null, new PushDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(PartnershipViewModel.class), null, new PlayerDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // AmountHandler is likewise registered as a factory, under its own class key apart from
        // AmountViewModel and InputViewModel.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AmountHandler.class), null, new AuthDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(OrderViewModel.class), null, new DetailDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(TurnoverBonusCommissionViewModel.class), null, new AccountDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ReferralListViewModel.class), null, new ChatDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // ReferralUserListViewModel is a separate class from ReferralListViewModel, so the two keys
        // never collide. The same holds for ResetViewModel, ResetViewModel2 and ResetViewModel3.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ReferralUserListViewModel.class), null, new NotificationDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ResetViewModel2.class), null, new RoutingDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ResetViewModel3.class), null, new BannerDefinitions(3), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(DailyCheckInViewModel.class), null, new SplashDefinitions(4), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(CouponViewModel.class), null, new OrderHistoryDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // HomeNewViewModel and HomeNavViewModel are separate keys with separate builders,
        // DepositDefinitions with 3 and AuthDefinitions with 0.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(HomeNewViewModel.class), null, new DepositDefinitions(3), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ConfigViewModel.class), null, new ResetPasswordDefinitions(1), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // Last registration; the whole list runs in order before invoke returns, and an exception
        // thrown by any register call stops the remaining statements from running.
        new KoinDefinition(module, FactoryRegistrar.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(FeatureViewModel.class), null, new PrinterDefinitions(2), Kind.Factory, NoOpCallback.INSTANCE, null), module));
        // Unit is returned because the Kotlin function type this implements has a Unit result; the
        // work lies entirely in the side effects above.
        return Unit.INSTANCE;
    }
}
