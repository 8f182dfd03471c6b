/*
 * Continuation for a suspended updateConfigs call, holding the resume label, the latest result and
 * the repository to call back into.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCacheImpl", f = "SettingsCache.kt", l = {98}, m = "updateConfigs")
public final class UpdateConfigsContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final SettingsCacheStore repository;

    public UpdateConfigsContinuation(SettingsCacheStore repository, BaseContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Calling updateConfigs with null and this continuation re-enters it, and it picks up its
        // saved state from this object.
        return this.repository.updateConfigs(null, this);
    }
}
