package unnamed

enum class WalletTabName { WALLET }
