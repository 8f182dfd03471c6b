package unnamed

/** Facebook's CallbackManager: holds the login callbacks. */
class CallbackRegistry
