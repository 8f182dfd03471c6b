package unnamed;

public final class StacklessException extends Exception {
    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public StacklessException(String str) {
        super(str);
    }
}
