/*
 * Fills one planned-route card. When the route has an id, it picks a light or dark map image,
 * loads it through Glide and makes the map open the route. It then formats the duration and
 * distance, loads the owner's avatar from a cached image or a storage reference, and wires the
 * card, avatar, ride and share callbacks. StorageManager supplies the storage references, and
 * CacheService supplies already-loaded avatars and per-path signatures. The bindings are flushed
 * at the end so the row measures with its final content.
 */
package se.talrolor.detecht.ui.routes

import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.Timestamp
import java.util.Locale
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.FragmentPlannedRouteBinding
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.ui.common.OnAvatarClickedListener

class PlannedRouteViewHolder(
    private val binding: FragmentPlannedRouteBinding,
    val distanceUnit: DistanceUnit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PlannedRoute,
        clickListener: RoutesRootFragment.OnItemSelectedListener,
        onAvatarListener: OnAvatarClickedListener,
        onRideButtonListener: PlannedRouteStaticRecyclerAdapter.OnRideButtonListener,
        distanceUnit: DistanceUnit
    ) {

        item.id?.let { id ->
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(binding.root.context)
            // A saved darkMode preference wins; without one, the system night-mode setting is the
            // default.
            val useDarkMode = sharedPref.getBoolean(
                "darkMode",
                binding.root.context.isUsingNightMode()
            )
            // Selects the map image variant that matches the theme.
            val mode = if (useDarkMode) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT

            if (item.hasImage) {

                val ref = StorageManager.getMapImageRef(item.userId, id, mode)
                val request = GlideApp.with(binding.root.context)
                    .load(ref)
                    .centerCrop()
                checkIfNewAndGlideLoad(ref, request, binding.mapImage)

            } else {
                // Clears any image left from a previous route, since recycled holders keep their
                // old views.
                binding.mapImage.setImageDrawable(null)
            }

            binding.mapImage.setOnClickListener {
                clickListener.onItemSelected(item)
            }
        }

        val time = secondsToElapsedTimeString(item.duration)
        // Converts the distance into the chosen unit and prints one decimal with Locale.US, so the
        // separator is always a dot: a converted 12.34 becomes "12.3", followed by the unit's
        // label string.
        val dist = "${
            String.format(
                Locale.US,
                "%.1f",
                distanceUnit.convertLengthUnit(item.distance.toDouble())
            )
        } ${
            binding.root.context.resources.getString(
                distanceUnit.getPresentableDistanceUnit()
            )
        }"

        binding.apply {

            routeName.text = item.name
            // created must hold a Firebase Timestamp; the cast throws ClassCastException
            // otherwise.
            content.text = "${item.userName.toString()}, ${(item.created as Timestamp).timestampToDateString()}"

            duration.setBackgroundResource(R.drawable.only_left_horizontal_separator)
            // duration and distance are included layouts that share the icon and value view ids,
            // so each view is looked up inside its own container.
            duration.findViewById<ImageView>(R.id.icon)
                .setImageResource(R.drawable.ic_duration)
            duration.findViewById<TextView>(R.id.value).text = time

            distance.findViewById<ImageView>(R.id.icon)
                .setImageResource(R.drawable.ic_road)
            distance.findViewById<TextView>(R.id.value).text = dist

            val ref = StorageManager.getUserImageRef(item.userId)
            // A profile image already held by CacheService is loaded directly, skipping the
            // storage reference.
            if (CacheService.profileImages.containsKey(item.userId)) {
                GlideApp.with(root)
                    .load(CacheService.profileImages[item.userId])
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()
                    .into(avatar)
            } else {
                GlideApp.with(root)
                    .load(ref)
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()
                    .let { requestBuilder ->
                        if (CacheService.imageRefSignatures.containsKey(ref.path)) {
                            val sig =
                                CacheService.imageRefSignatures[ref.path]!!
                            requestBuilder.signature(ObjectKey(sig)).into(avatar)
                        } else {
                            requestBuilder.into(avatar)
                        }
                    }
            }

            root.tag = item
            avatar.setOnClickListener { onAvatarListener.onAvatarClicked(item.userId) }

            routeCard.setOnClickListener { clickListener.onItemSelected(item) }

            // Both buttons go through SafeClickListener and report the bound item to the same
            // OnRideButtonListener.
            rideThisRouteButton.setOnClick(SafeClickListener {
                onRideButtonListener.onRideButtonTapped(item)
            })
            shareButton.setOnClick(SafeClickListener {
                onRideButtonListener.onShareButtonTapped(item)
            })

            //This is important, because it forces the data binding to execute immediately,
            // which allows the RecyclerView to make the correct view size measurements
            binding.executePendingBindings()
        }
    }

}
