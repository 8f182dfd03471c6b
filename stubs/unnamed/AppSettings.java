// Stands for the Facebook SDK's FetchedAppSettings.
package unnamed;

public final class AppSettings {
    public boolean tooltipEnabled;
    public String tooltipText;
}
