package unnamed

/** Order data for the order screens. */
class OrderRepository
