package unnamed

/** A Bet One number with its bet types, as the confirmation lists it. */
data class BetOneModel(val number: String?, val betTypes: String?)

class BetOneAdapter : TextItemAdapter<BetOneModel>({ "${it?.number} ${it?.betTypes.orEmpty()}" })
