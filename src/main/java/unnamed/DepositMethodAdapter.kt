package unnamed

import com.evneren.eightpm4d.server.response.GetPackageInfoCover

/** The deposit methods list: one row per rank. */
class DepositMethodAdapter : TextItemAdapter<GetPackageInfoCover.Rank>({ it?.rankKey })
