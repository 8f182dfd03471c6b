package unnamed

/** The receipt printer settings and connection the order screen prints through. */
class BetConfigStore
