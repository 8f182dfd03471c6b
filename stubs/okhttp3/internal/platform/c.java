// Stand-in for OkHttp's obfuscated platform accessor okhttp3.internal.platform.c (Platform.get() and its log).
package okhttp3.internal.platform;

public final class c {
    public static final c a_4 = new c();

    public void j(int level, String message, Throwable t) {
        Platform.get().log(level, message, t);
    }
}
