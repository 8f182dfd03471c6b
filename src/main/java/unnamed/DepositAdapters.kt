package unnamed

import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.PaymentGateway

/** The deposit banks, one name a row. */
class BankAdapter : TextItemAdapter<Bank>({ it?.name })

/** The deposit payment gateways, one name a row. */
class PaymentGatewayAdapter : TextItemAdapter<PaymentGateway>({ it?.name })
