/*
 * Reads session data out of PreferenceRepository on every access, parsing stored JSON with the
 * shared Gson from JsonParser. Only the user is memoised, through the userJson and cachedUser
 * pair. The other getters parse again on each call.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonDrawerNavData
import com.evneren.eightpm4d.server.response.CmsDataCover
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.MasterDataCover
import com.evneren.eightpm4d.server.response.UserCover

/** The session as screens read it, from the store; the user is kept while its stored JSON is unchanged. */
object SessionManager {
    /**
     * The !! throws a NullPointerException when no repository instance exists, so every read below
     * needs the repository set up first.
     */
    val storage get() = PreferenceRepository.instance!!
    val referralCode = ValueSubject<String>()
    val fcmToken get() = storage.get(null, "FCM_TOKEN")
    private var userJson: String? = null
    private var cachedUser: UserCover? = null

    val user: UserCover?
        get() {
            val json = storage.get(null, PreferenceRepository.USER)
            // The check compares string values. The same stored JSON skips parsing, and any
            // change, including to or from null, parses again. A null JSON gives a null user.
            if (json != userJson) {
                userJson = json
                cachedUser = json?.let { JsonParser.gson().fromJson(it, UserCover::class.java) }
            }
            return cachedUser
        }

    val currency: Currency? get() = storage.getObject(PreferenceRepository.CURRENCY, Currency::class.java)

    fun updateUser(user: UserCover?) = storage.putObject(user, PreferenceRepository.USER)

    fun getCmsData() = storage.getObject(PreferenceRepository.CMS, CmsDataCover::class.java)

    fun getMasterData() = storage.getObject(PreferenceRepository.MASTER_DATA, MasterDataCover::class.java)

    /**
     * A missing OTHER_URL entry is read as an empty JSON array, which gives an empty list.
     * Elements may be null.
     */
    fun getOthers(): List<JsonDrawerNavData.Other?> =
        JsonParser.gson().fromJson(storage.get(null, "OTHER_URL") ?: "[]", Array<JsonDrawerNavData.Other?>::class.java).toList()

    /** Reads the user from the store again. */
    fun reload() {
        // The next read of user then compares the stored JSON against null and parses it again if
        // one is stored.
        userJson = null
    }

    fun getUserCover() = user
}

/** "<currency> 1,234.50", or the amount alone without a currency. */
fun String?.formattedAmount(amount: Number): String = listOfNotNull(this, String.format("%,.2f", amount.toDouble())).joinToString(" ")
