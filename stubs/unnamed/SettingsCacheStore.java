// Stands for Firebase Sessions' SettingsCacheImpl.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SettingsCacheStore {
    Object updateConfigs(Object config, Continuation continuation);
}
