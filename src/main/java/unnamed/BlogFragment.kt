package unnamed

class BlogFragment : BaseFragment() {
    val eventHandler = lazy { EventManager }
}
