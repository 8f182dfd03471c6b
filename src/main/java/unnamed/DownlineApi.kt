/*
 * Retrofit endpoints, each returning a ServiceCall that the caller must run: a POST that sends the
 * check-in body, and GETs for the downline and for the daily check-in.
 */
package unnamed

import com.evneren.eightpm4d.server.body.CheckInAttendanceParam
import com.evneren.eightpm4d.server.response.JsonDailyCheckIn
import com.evneren.eightpm4d.server.response.JsonGetDownline
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DownlineApi {
    @POST("check-in-attendance")
    fun checkInAttendance(@Body param: CheckInAttendanceParam): ServiceCall<RootResponse>

    @GET("downline")
    fun getDownline(): ServiceCall<JsonGetDownline>

    @GET("daily-check-in")
    fun getDailyCheckIn(): ServiceCall<JsonDailyCheckIn>
}
