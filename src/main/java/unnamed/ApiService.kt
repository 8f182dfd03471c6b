package unnamed

import com.evneren.eightpm4d.server.body.UpdateFcmParams
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("update-fcm")
    fun updateFcm(@Body param: UpdateFcmParams): c42<RootResponse>
}
