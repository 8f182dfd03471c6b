package unnamed

class d42 {
    /** RxJava's ObservableEmitter: d() isDisposed, c() onNext, a() onError. */
    interface a<T> {
        fun d(): Boolean
        fun c(value: T)
        fun a(error: Throwable)
    }
}
