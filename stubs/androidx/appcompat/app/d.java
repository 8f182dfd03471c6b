// Stands for appcompat's shrunk AppCompatDelegate (d.c is its serial executor), absent from the real jar.
package androidx.appcompat.app;

public class d {
    public static class c {
        public void a() {
        }
    }
}
