package support.api

import com.lanmevia.ralvelio.page.model.PageNet
import com.lanmevia.ralvelio.support.data.model.RalveLioBody
import com.lanmevia.ralvelio.support.data.model.RalveLioPageFeedbackBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The support layer's page API, relative to the support base URL: the start page, the page an
 * action leads to, and the "was this helpful" feedback on a page (sent, then reported as undone).
 */
interface SupportLayerApiService {
    @POST("pages/default")
    suspend fun getDefaultPage(@Body request: RalveLioBody): PageNet

    @POST("pages")
    suspend fun getPage(@Body request: RalveLioBody): PageNet

    @POST("pages/{page_id}/feedback")
    suspend fun sendPageFeedback(@Path("page_id") pageId: String, @Body request: RalveLioPageFeedbackBody)

    @POST("pages/{page_id}/feedback/report")
    suspend fun reportPageFeedback(@Path("page_id") pageId: String, @Body request: RalveLioPageFeedbackBody)
}
