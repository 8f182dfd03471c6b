package unnamed

typealias UpdateFragment = AppUpdateDialog
