/*
 * Retrofit endpoints for history: the master data, and one page of a typed list, each returned as
 * a ServiceCall.
 */
package unnamed

import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.HistoryMasterDataCover
import com.evneren.eightpm4d.server.response.JsonData
import retrofit2.http.GET
import retrofit2.http.Query

interface HistoryApi {
    @GET("history-master-data")
    fun getHistoryMasterData(): ServiceCall<JsonData<ArrayList<HistoryMasterDataCover>>>

    /**
     * A null argument leaves its query parameter out of the URL.
     */
    @GET("history-list")
    fun getHistoryList(
        @Query("type") type: String?,
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
    ): ServiceCall<JsonData<HistoryPage>>
}

/**
 * Maps the JSON keys list and last_page; both fields are nullable.
 */
class HistoryPage(@JsonField("list") val list: ArrayList<HistoryData>?, @JsonField("last_page") val lastPage: Int?)
