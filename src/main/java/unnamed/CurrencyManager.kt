/*
 * Reads and writes session objects in PreferenceRepository by key and class. The null-safe readers
 * return null when the repository has no instance, while storage, preferences and preferenceStore
 * use !! and throw instead.
 */
package unnamed

import com.evneren.eightpm4d.server.response.CmsDataCover
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.MasterDataCover
import com.evneren.eightpm4d.server.response.UserCover

/** The session's currency, as kept in the session store. */
class CurrencyManager {
    val storage get() = PreferenceRepository.instance!!
    fun getCmsData(): CmsDataCover? = PreferenceRepository.instance?.getObject(PreferenceRepository.CMS, CmsDataCover::class.java)

    fun selectedCurrency(): Currency? = PreferenceRepository.instance?.getObject(PreferenceRepository.CURRENCY, Currency::class.java)

    val preferences get() = PreferenceRepository.instance!!

    fun currentUser(): UserCover? = PreferenceRepository.instance?.getObject(PreferenceRepository.USER, UserCover::class.java)

    fun masterData(): MasterDataCover? = PreferenceRepository.instance?.getObject(PreferenceRepository.MASTER_DATA, MasterDataCover::class.java)
    val preferenceStore get() = PreferenceRepository.instance!!

    /**
     * Uses the same key as currentUser, but throws instead of returning null when no repository
     * exists.
     */
    fun userCover(): UserCover? = preferenceStore.getObject(PreferenceRepository.USER, UserCover::class.java)

    /**
     * Stored under the CMS key that getCmsData reads back.
     */
    fun saveCmsData(data: CmsDataCover?) = preferenceStore.putObject(data, PreferenceRepository.CMS)
}
