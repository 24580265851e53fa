package imagelist

import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import imagelist.viewmodel.ImageListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val imageListModule = module {
    scope<ImageListActivity> {
        // The constructor argument must be passed as a parameter when the view model is requested
        // inside the activity scope.
        viewModel { params -> ImageListViewModel(params.get()) }
    }
}
