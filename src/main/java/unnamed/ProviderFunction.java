/*
 * A no-argument function whose kind selects one of three actions on source. Kind 0 runs a
 * ModuleDefinition's stored definition with its parameters. Kind 1 wraps a newly created Instance
 * from a ScopeDefinition in a ValueHolder. Any other kind closes a Koin Scope and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class ProviderFunction implements Function0 {
    public final int kind;
    public final Object source;

    /**
     * source comes before kind in this constructor, unlike the field order.
     */
    public ProviderFunction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object object = null;
        switch (kind) {
            case 0:
                ModuleDefinition receiver$iv = (ModuleDefinition) source;
                SingleFunction it$iv = receiver$iv.definition;
                object = it$iv.create(receiver$iv.parameters);
                break;
            case 1:
                ScopeDefinition receiver$iv$iv = (ScopeDefinition) source;
                ScopeKey scope$iv$iv = receiver$iv$iv.key;
                KoinTools.ensureInitialized();
                Instance it$iv$iv = receiver$iv$iv.createInstance();
                scope$iv$iv.getClass();
                object = new ValueHolder<>(it$iv$iv);
                break;
            default:
                ((Scope) source).close();
                break;
        }
        return object;
    }
}
