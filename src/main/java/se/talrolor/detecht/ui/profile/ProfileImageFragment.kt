/*
 * Shows one user's profile picture as a circle sized to 80% of the screen width, and closes when
 * the surrounding container is tapped by popping the stack through the host activity. newInstance
 * puts the user id into the arguments, and onCreate reads it back. onCreateView inflates the
 * binding. onActivityCreated runs after both, gets the activity interfaces and then sets up the
 * container and the image. The picture comes from CacheService.profileImages when it has an entry
 * for the user, and otherwise from the storage reference through checkIfNewAndGlideLoad.
 */
package se.talrolor.detecht.ui.profile

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.databinding.ProfileImageFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.TabActivityCommunicator

class ProfileImageFragment: Fragment() {

    private lateinit var binding: ProfileImageFragmentBinding

    private lateinit var activityCommunicator: ActivityCommunicator

    private lateinit var rootFragment: RootFragment

    /**
     * Set only when the arguments hold USER_ID. If the fragment is created without newInstance,
     * reading it in setupImage throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    companion object {
        const val USER_ID = "USER_ID"
        @JvmStatic
        fun newInstance(userId: String): ProfileImageFragment {
            return ProfileImageFragment()
                .also {
                    val bundle = Bundle().apply {
                        putString(USER_ID, userId)
                    }
                    it.arguments = bundle
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragment arguments are kept when the fragment is re-created, so this also restores the
        // id after, for example, a rotation.
        arguments?.getString(USER_ID)?.let {
            userId = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_image_fragment, container, false)
        return binding.root
    }



    private fun setupContainer() {
        binding.container.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    private fun setupImage() {
        /** display height and width */
        val displayMetrics = DisplayMetrics()
        // Called from onActivityCreated, so the activity is attached here and the !! holds.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dWidth = displayMetrics.widthPixels
        // For example, a display 1080 px wide gives an 864 px square.
        val size = (0.8*dWidth).toInt()

        // Height and width get the same size, so the circle crop fills a square view.
        val layParams = binding.image.layoutParams
        layParams.height = size
        layParams.width = size
        binding.image.layoutParams = layParams

        /** set profile image */
        val ref = StorageManager.getUserImageRef(userId, ImageSize.MEDIUM)
        // A cached entry for this user is loaded directly, and helmet_v2 is shown until it
        // arrives.
        if (CacheService.profileImages.contains(userId)) {
            GlideApp.with(activity!!)
                .load(CacheService.profileImages[userId])
                .placeholder(R.drawable.helmet_v2)
                .circleCrop()
                .into(binding.image)
        }  else {
            // The request is only built here. Loading it into binding.image is left to
            // checkIfNewAndGlideLoad, which also gets the storage reference.
            val glideRequest =
                GlideApp.with(activity!!)
                .load(ref)
                .placeholder(R.drawable.helmet_v2)
                .circleCrop()
            checkIfNewAndGlideLoad(
                ref,
                glideRequest,
                binding.image
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces.
        rootFragment = (activity as TabActivityCommunicator).currentRootFragment
        activityCommunicator = activity as ActivityCommunicator

        // Runs after activityCommunicator is assigned, because the container's click uses it.
        setupContainer()
        setupImage()
    }
}
