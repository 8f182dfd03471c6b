/*
 * A Koin definition function whose kind picks which object invoke builds from the given Scope.
 * Kinds 0 to 2 create view models, pulling Application from the scope by Kotlin class. Kinds 1 and
 * 2 also pull a repository, and kind 1 a ResourceProvider as well. Any other kind returns a new
 * AppSettings without reading the scope.
 */
package unnamed;

import android.app.Application;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinDefinitions implements Function2 {
    /**
     * Fixed at construction, so each definition needs its own instance. Any value other than 0, 1
     * or 2 falls through to the AppSettings branch.
     */
    public final int kind;

    public KoinDefinitions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Object result = null;
        switch (kind) {
            case 0: {
                Scope koinScope = (Scope) scope;
                ParametersHolder holder = (ParametersHolder) parameters;
                // getClass() throws NullPointerException on a null scope or parameters, even
                // though parameters is otherwise never read.
                koinScope.getClass();
                holder.getClass();
                // Each get passes a null qualifier and null parameters, so it resolves the
                // unqualified binding registered for that class.
                result = new MainViewModel((Application) koinScope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null));
                break;
            }
            case 1: {
                Scope koinScope = (Scope) scope;
                ParametersHolder holder = (ParametersHolder) parameters;
                koinScope.getClass();
                holder.getClass();
                result = new BlogViewModel((Application) koinScope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null), (PreferenceRepository) koinScope.get(JvmClassMappingKt.getKotlinClass(PreferenceRepository.class), null, null), (ResourceProvider) koinScope.get(JvmClassMappingKt.getKotlinClass(ResourceProvider.class), null, null));
                break;
            }
            case 2: {
                Scope koinScope = (Scope) scope;
                ParametersHolder holder = (ParametersHolder) parameters;
                koinScope.getClass();
                holder.getClass();
                result = new TurnoverBonusCommissionViewModel((Application) koinScope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null), (AffiliateRepository) koinScope.get(JvmClassMappingKt.getKotlinClass(AffiliateRepository.class), null, null));
                break;
            }
            default: {
                Scope koinScope = (Scope) scope;
                ParametersHolder holder = (ParametersHolder) parameters;
                koinScope.getClass();
                holder.getClass();
                result = new AppSettings();
                break;
            }
        }
        return result;
    }
}
