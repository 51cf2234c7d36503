/*
 * Handles the outcome of a route update for a RouteDetailFragment. Errors and the loading state
 * are passed to the fragment's activityCommunicator. On success, every image flagged isDeleted has
 * its storage file removed and its reference dropped from the route. The edit view is then closed
 * through parentRouteDetail with the updated route and the image list, and the current user's
 * routes are reloaded.
 */
package se.talrolor.detecht.ui.routes

import com.google.firebase.storage.StorageReference

import se.talrolor.detecht.data.local.RouteImage
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.Route

class RouteDetailUpdateCallback(
    private val routeImages: ArrayList<RouteImage>,
    private val fragment: RouteDetailFragment,
    private val routeToUpdate: Route
) : UpdateCallback {

    override fun onError(exception: Exception?) {
        // A null exception, or one with no localized message, shows a popup with an empty string.
        fragment.activityCommunicator.showErrorPopup(
            exception?.localizedMessage ?: ""
        )
    }

    override fun onLoading(isLoading: Boolean) {
        fragment.activityCommunicator.setLoading(isLoading)
    }

    override fun onSuccess(id: String?) {

        // Если маршрут успешно обновлен - изображения удалены

        // Удалить неиспользуемые изображения
        routeImages.forEach { routeImage ->

            if (routeImage.isDeleted){
                    // Удалить изображение
                    val imageRef = routeImage.mediaRef
                    // Only media held as a StorageReference is removed from storage. Any other
                    // media kind skips this step but still has its uuid deleted from the route,
                    // which requires fragment.route to be non-null.
                    if (imageRef is StorageReference)
                        StorageManager.removeImage(imageRef)

                    // Удалить ссылку в маршруте
                    RouteManager.deleteRouteImage(
                        route = fragment.route!!,
                        image = routeImage.uuid
                    )
            }
        }

        // Закрыть окно редактирования
        fragment.parentRouteDetail?.closeEdit(
            routeToUpdate,
            routeImages,
        )

        // Обновить маршруты
        fragment.firestoreViewModel.getUserRoutes(
            AuthManager.getCurrentUser()?.uid
        )
    }
}
