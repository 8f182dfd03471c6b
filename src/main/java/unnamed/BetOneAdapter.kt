package unnamed

/** A Bet One number with its bet types, as the confirmation lists it. */
@kotlinx.parcelize.Parcelize
data class BetOneModel(val number: String?, val betTypes: String?) : android.os.Parcelable

class BetOneAdapter : TextItemAdapter<BetOneModel>({ "${it?.number} ${it?.betTypes.orEmpty()}" })
