package unnamed

/** The add-member view model under the name its dispatcher branches use. */
typealias ErrorConsumer = AffiliateViewModel
