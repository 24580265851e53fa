/*
 * Registers Koin view-model factories that are scoped to the image list and image preview
 * activities.
 */
package imagelist

import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity
import listviewmodel.ImageListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import previewviewmodel.ImagePreviewViewModel

val imageListModule = module {
    scope<ImageListActivity> {
        viewModel { params -> ImageListViewModel(params.get()) }
    }
    scope<ImagePreviewActivity> {
        // `getOrNull` passes null when no parameter is supplied, while the list factory's `get()`
        // requires one.
        viewModel { params -> ImagePreviewViewModel(params.getOrNull()) }
    }
}
