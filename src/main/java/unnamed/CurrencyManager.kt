package unnamed

import com.evneren.eightpm4d.server.response.CmsDataCover
import com.evneren.eightpm4d.server.response.Currency

/** The session's currency, as kept in the session store. */
class CurrencyManager {
    fun getCmsData(): CmsDataCover? = PreferenceRepository.instance?.getObject(PreferenceRepository.CMS, CmsDataCover::class.java)

    fun selectedCurrency(): Currency? = PreferenceRepository.instance?.getObject(PreferenceRepository.CURRENCY, Currency::class.java)
}
