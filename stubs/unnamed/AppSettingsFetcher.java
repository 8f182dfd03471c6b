// Stands for the Facebook SDK's app-settings manager; no Facebook server here, so no settings come back.
package unnamed;

public final class AppSettingsFetcher {
    public static AppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
