/*
 * Starts Koin when the process is created and stops it on terminate, registering one module that
 * holds the app's view models, repositories and stores. Three view models are added by hand
 * through FactoryRegistrar as factories under a "_root_" qualifier, each built by a numbered
 * KoinDefinitions. The rest use the Koin DSL: single keeps one shared instance for the Koin
 * context, and factory builds a new one on every lookup. Each get() in a definition is resolved
 * from the Koin context, so every constructor dependency must be registered there.
 */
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
                KoinModuleDefinitions().invoke(this)
                listOf(MainViewModel::class to KoinDefinitions(0), BlogViewModel::class to KoinDefinitions(1),
                    TurnoverBonusCommissionViewModel::class to KoinDefinitions(2)).forEach { (type, builder) ->
                    FactoryRegistrar.register(BeanDefinition(named("_root_"), type, null, builder, Kind.Factory, NoOpCallback, null), this)
                }
                single { AppSettings() }
                factory { ClickViewModel(get()) }
                factory { LoginViewModel(get()) }
                factory { CurrencyViewModel(get()) }
                factory { TextInputViewModel(get()) }
                // createdAtStart builds this repository as soon as startKoin runs, not on its
                // first lookup.
                single(createdAtStart = true) { PreferenceRepository(get()) }
                single { ResourceProvider(get()) }
                single { AffiliateRepository() }
                factory { OrderDetailViewModel(get(), get(), get(), get(), get()) }
                single { OrderRepository() }
                single { CurrencyManager() }
                single { BetConfigStore() }
                factory { SheetViewModel(get()) }
                factory { SelectionViewModel(get()) }
                factory { ReportViewModel(get()) }
            })
        }
    }

    var callback: EmitterCallback? = null

    fun registerCallback(callback: EmitterCallback) {
        this.callback = callback
    }

    companion object {
        /**
         * Held in the companion object, so there is one subject per process, shared by every
         * caller.
         */
        val isEvent = ValueSubject<Boolean>()
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
