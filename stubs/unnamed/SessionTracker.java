// Stands for Firebase Sessions' lifecycle tracker (foreground/background).
package unnamed;

public interface SessionTracker {
    void onPaused();

    void onResumed();
}
