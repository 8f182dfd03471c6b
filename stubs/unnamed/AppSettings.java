// Stands for the Facebook SDK's FetchedAppSettings; the app's own settings share its name (isOnBoardingShown).
package unnamed;

public final class AppSettings {
    public boolean tooltipEnabled;
    public String tooltipText;
    public final ValueSubject<Boolean> isOnBoardingShown = new ValueSubject<>(true, true);
}
