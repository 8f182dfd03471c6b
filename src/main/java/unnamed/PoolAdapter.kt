package unnamed

import com.evneren.eightpm4d.base.PoolProviderModel

import com.evneren.eightpm4d.server.response.Pool

/** The bet number types. */
class NumberOptionsStore : TextItemAdapter<String>({ it })

/** The pools of a bet, by name. */
class PoolAdapter : TextItemAdapter<Pool>({ it?.gameCode })

/** The providers of one provider group. */
class PoolProviderAdapter : TextItemAdapter<PoolProviderModel>({ it?.name })
