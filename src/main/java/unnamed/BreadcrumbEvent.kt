package unnamed

/** The navigation back event a [TransferState.InProgress] carries. */
typealias BreadcrumbEvent = androidx.activity.BackEventCompat
