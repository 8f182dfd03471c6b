package unnamed

enum class SpinnerType { BANK, PRINTER }
