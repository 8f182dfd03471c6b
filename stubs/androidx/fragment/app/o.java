// Stands for androidx.fragment's shrunk special-effects operation (o.c its info), absent from the real jar.
package androidx.fragment.app;

public class o {
    public static class c {
    }
}
