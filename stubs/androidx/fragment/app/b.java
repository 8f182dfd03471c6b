// Stands for androidx.fragment's shrunk special-effects controller, absent from the real jar.
package androidx.fragment.app;

public class b {
    public void a(o.c info) {
    }
}
