package unnamed

/** A row of an item list. */
interface Item
