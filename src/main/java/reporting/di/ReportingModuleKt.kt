/*
 * Koin definitions for the reporting screen build an ApiService from the widget Retrofit client,
 * then a ComplaintRepository and a ComplaintViewModel, with Koin resolving other constructor
 * arguments by type; as factories, each lookup makes a new instance.
 */
package reporting.di

import app.network2.RetrofitFactory
import com.jaltanor.converse.feature.reporting.ui.ConversationReportingActivity
import complaints.ComplaintViewModel
import org.koin.dsl.module
import reporting.api.ApiService
import complaints.data.ComplaintRepository

val reportingModule = module {
    scope<ConversationReportingActivity> {
        factory { get<RetrofitFactory>().widgetRetrofit.create(ApiService::class.java) }
        // Gets its constructor argument from Koin by type, within this same scope.
        factory { ComplaintRepository(get()) }
        // The first three constructor arguments come from the definition parameters
        factory { params -> ComplaintViewModel(params.get(), params.get(), params.get(), get()) }
    }
}
