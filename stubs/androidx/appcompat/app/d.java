// Stands for appcompat's shrunk AppCompatDelegate (d.c is its serial executor); the jar's AppCompatDelegate.SerialExecutor is package-private.
package androidx.appcompat.app;

public class d {
    public static class c {
        public void a() {
        }
    }
}
