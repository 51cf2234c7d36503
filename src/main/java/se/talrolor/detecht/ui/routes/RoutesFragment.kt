/*
 * Shows route lists in a ViewPager2 whose pages are chosen only through a row of five pill
 * buttons, and offers a GPX import flow from the toolbar action. The bound `query` holds the
 * selected list and is read by the pill handlers, `scrollToTop` and the analytics screen state, so
 * it must be set before any of these run. The lifecycle order matters: `onCreate` reads the
 * default tab, `onCreateView` creates the binding and the popup, `onViewCreated` attaches the
 * adapter and applies the tab, and `onResume` registers the page-change tracking. GPX import runs
 * from the toolbar tap through a token request, then either a premium redirect or a dialog that
 * copies the link or emails it through a cloud function.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.jumpScrollToTop
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.databinding.AlertDialogWithEdittextBinding
import se.talrolor.detecht.databinding.ButtonWithIconBinding
import se.talrolor.detecht.databinding.RoutesFragmentBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.main.MainActivity

/**
 * Hosts the route tabs; `binding` and `popup` are only usable from `onCreateView` on, since both
 * are set there.
 */
class RoutesFragment : Fragment() {

    private lateinit var binding: RoutesFragmentBinding
    private lateinit var routesAdapter: RoutesAdapter
    private var viewModel: RoutesViewModel? = null
    /** activity wide ViewModel */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Created in `onCreateView` and used by the GPX dialog to show the copy-or-email choice.
     */
    private lateinit var popup: PopupDialog

    /**
     * Tab index applied in `onViewCreated`; it stays 0 when the fragment was built without
     * arguments.
     */
    private var defaultTab: Int = 0

    /**
     * Rebuilt on every resume and unregistered on pause, so at most one instance is registered
     * with the pager at a time.
     */
    lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Maps the current query to an analytics screen state and, as a side effect, records which
     * entry point later navigation or detail views report. DISCOVER sets only the start-navigation
     * entry point. FRIENDS and MY_PLANNED return null and set nothing, so whatever entry points
     * were set before stay in place.
     */
    private fun getScreenState(): ScreenState? {
        return when (binding.query) {
            RoutesQuery.DISCOVER -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.DISCOVER_ROUTES)
                ScreenState.DISCOVER
            }
            RoutesQuery.FAVORITES -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.FAVORITE_ROUTES)
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.FAVORITE_ROUTES)
                ScreenState.FAVORITES
            }
            RoutesQuery.MY_TRACKED -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_ROUTES)
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.MY_ROUTES)
                ScreenState.YOU
            }
            else -> null
        }
    }

    companion object {
        const val TAB_KEY = "defaultTab"

        /**
         * Packs the tab index into the arguments bundle, where `onCreate` reads it back under
         * TAB_KEY.
         */
        fun newInstance(defaultTab: Int = 0) =
            RoutesFragment().apply {
                arguments = Bundle().apply {
                    putInt(TAB_KEY, defaultTab)
                }
            }
    }

    /**
     * Animates the horizontal pill menu so the chosen button ends up centred. Example: a button at
     * x=300 with width 100 in a 400-wide menu gives a target of 300 + 50 - 200 = 150. Queries with
     * no pill return before any animation starts.
     */
    private fun scrollPillMenu(routesQuery: RoutesQuery) {
        val pillButton = when (routesQuery) {
            RoutesQuery.DISCOVER -> binding.discoverButton
            RoutesQuery.FRIENDS -> binding.friendsButton
            RoutesQuery.FAVORITES -> binding.favoritesButton
            RoutesQuery.MY_TRACKED -> binding.myTrackedButton
            RoutesQuery.MY_PLANNED -> binding.myPlannedButton
            else -> return
        }
        
        ObjectAnimator.ofInt(
            binding.pillMenu,
            "scrollX",
            binding.pillMenu.scrollX,
            pillButton.root.x.toInt() + pillButton.root.width / 2 - binding.pillMenu.width / 2
        ).apply {
            duration = 200
            start()
        }
    }

    /**
     * Screen behaviour
     */
    private fun scrollToTop() {
        // Each page's list must carry the tag "routeList" plus its query (MY_TRACKED shows the
        // USER_ROUTES list). If that page's list isn't attached yet, nothing scrolls.
        val listQuery = if (binding.query == RoutesQuery.MY_TRACKED) RoutesQuery.USER_ROUTES else binding.query
        val recyclerView =
            binding.pager.findViewWithTag<RecyclerView>("routeList$listQuery") ?: return
        // Uses the size of the already loaded list for the selected query; when nothing is loaded
        // yet, nothing scrolls.
        val currentList = when (binding.query) {
            RoutesQuery.DISCOVER -> firestoreViewModel.allRoutes.value?.size
            RoutesQuery.FRIENDS -> firestoreViewModel.friendsRoutes.value?.size
            RoutesQuery.FAVORITES -> firestoreViewModel.favoriteRoutes.value?.size
            RoutesQuery.MY_TRACKED -> firestoreViewModel.currentUserRoutes.value?.size
            RoutesQuery.MY_PLANNED -> firestoreViewModel.currentUserPlannedRoutes.value?.size
            else -> null
        } ?: return

        recyclerView.jumpScrollToTop(currentList)
    }

    /**
     * The toolbar action logs the tap with the route-list screen as context and then starts the
     * token request.
     */
    private fun setupImportGPXButton() {
        binding.routesToolbar.setActionIcon(
            resources.getDrawable(R.drawable.import_gpx, null)
        )
        binding.routesToolbar.setOnClickAction {
            val parameters = EventParameters(
                hashMapOf(EventParameterKey.screen to EventParameterValue.routeList)
            )
            EventService.logEvent(Event.getGPXUrlButtonClicked, parameters)
            showImportGPXAlerts()
        }
    }

    /**
     * Binds one pill to its query. The query is compared before it is reassigned, so tapping the
     * pill of the tab already shown scrolls that list to the top instead of only reselecting it.
     */
    private fun setupPillButton(
        button: ButtonWithIconBinding,
        query: RoutesQuery
    ) {
        button.setOnClick(
            SafeClickListener(200) { _ ->
                if (binding.query == query) {
                    scrollToTop()
                }
                binding.query = query
                // The pager page is set from the query's own index, with animation; this changes
                // the page only because swiping is disabled in `onViewCreated`.
                binding.pager.setCurrentItem(query.index, true)
                scrollPillMenu(query)
            }
        )
    }

    private fun setupTopTabBar() {
        setupPillButton(binding.discoverButton, RoutesQuery.DISCOVER)
        setupPillButton(binding.friendsButton, RoutesQuery.FRIENDS)
        setupPillButton(binding.favoritesButton, RoutesQuery.FAVORITES)
        setupPillButton(binding.myTrackedButton, RoutesQuery.MY_TRACKED)
        setupPillButton(binding.myPlannedButton, RoutesQuery.MY_PLANNED)
    }

    /**
     * Builds the dialog text from the request result. Premium users with a token get the
     * description plus the link. Non-premium users with a token and a known import count get the
     * allowance text first. Any other case, including a null token, gives an empty message.
     */
    private fun showFirstImportGPXAlert(
        isPremium: Boolean,
        allowedImport: Int?,
        token: String?
    ) {
        val message =
            if (isPremium && token != null) {
                "${getString(R.string.import_gpx_description)}\n\nhttps://gpx.tracker.example/$token"
            } else if (token != null && allowedImport != null) {
                "${getString(R.string.import_gpx_description_without_premium, allowedImport)}\n\n${
                    getString(
                        R.string.import_gpx_description
                    )
                }\n\nhttps://gpx.tracker.example/$token"
            } else {
                ""
            }
        popup.showTwoChoiceDialog(
            title = getString(R.string.import_gpx),
            message = message,
            affirmText = getString(R.string.copy_link),
            denyText = getString(R.string.send_email),
            onPressedAffirm = { copyLinkPressed(token, this) },
            onPressedDeny = { sendEmailPressed(this, token) },
            icon = R.drawable.gpx_import_orange
        )
    }

    /**
     * Does nothing when the token is null. Otherwise it copies the link through MainActivity,
     * shows a toast and logs the copy-URL event. It assumes the host activity is a MainActivity.
     */
    private fun copyLinkPressed(token: String?, fragment: RoutesFragment) {
        if (token != null) {
            (fragment.activity as MainActivity).copyTextToClipboard("https://gpx.tracker.example/$token")
            Toast.makeText(
                fragment.activity,
                fragment.getString(R.string.link_copied_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()

            val parameters = EventParameters(
                hashMapOf(EventParameterKey.type to EventParameterValue.copyURL)
            )
            EventService.logEvent(Event.getGPXUrlRecieved, parameters)
        }
    }

    /**
     * Builds an email dialog around an inflated text field. The field's parent is passed only so
     * layout parameters resolve; it is not attached there.
     */
    private fun sendEmailPressed(fragment: RoutesFragment, token: String?) {
        val context = fragment.binding.root.context
        val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
        dialog.setTitle(fragment.getString(R.string.email_gpx))
        dialog.setMessage(fragment.getString(R.string.email_gpx_link_description))
        val binding: AlertDialogWithEdittextBinding =
            DataBindingUtil.inflate(
                fragment.layoutInflater,
                R.layout.alert_dialog_with_edittext,
                fragment.requireView().parent as ViewGroup,
                false
            )
        dialog.setView(binding.container)

        // Sends only when a token exists; a missing profile name is sent as an empty string. The
        // typed address is read at the moment of the tap.
        dialog.setPositiveButton(fragment.getString(R.string.Send)) { _, _ ->
            if (token != null) {
                val firstName = fragment.currentUserViewModel.currentUserProfile.value?.firstName ?: ""
                CloudFunctionsManager.sendImportGPX(
                    firstName,
                    token,
                    binding.textInput.editText.text.toString()
                )
                Toast.makeText(
                    fragment.activity,
                    fragment.getString(R.string.Export_GPX_Completed),
                    Toast.LENGTH_SHORT
                ).show()

                val parameters = EventParameters(
                    hashMapOf(EventParameterKey.type to EventParameterValue.sentToMail)
                )
                EventService.logEvent(Event.getGPXUrlRecieved, parameters)
            }
        }

        // The dialog is shown before its positive button is fetched, because an AlertDialog
        // creates its buttons only when it is shown.
        val dialogShow = dialog.show()
        val buttonPositive = dialogShow.getButton(DialogInterface.BUTTON_POSITIVE)

        binding.run {

            with(textInput) {
                setPlaceholder(fragment.getString(R.string.Email))
                // Prefills the field with the signed-in user's email, if there is one.
                setValue(AuthManager.getCurrentUser()?.email)
                editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                editText.imeOptions = EditorInfo.IME_ACTION_SEND

                // Pressing the keyboard's send action clicks the positive button. Returning false
                // leaves the editor event marked as not consumed.
                editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        buttonPositive.performClick()
                    }
                    false
                }
            }
        }
    }

    /**
     * The loading indicator is turned on before the async token request and cleared in its
     * callback once the fragment is still added.
     */
    private fun showImportGPXAlerts() {
        (activity as MainActivity).setLoading(true)

        CloudFunctionsManager.getGPXTokenURL { allowedImport, token ->
            if (!isAdded) return@getGPXTokenURL
            (activity as MainActivity).setLoading(false)
            // A null allowance counts as 0. Example: a non-premium user with allowedImport = 3 is
            // sent to the premium screen, while one with 2 sees the import dialog. Premium status
            // is read when the callback runs.
            if (!currentUserViewModel.isPremium() && (allowedImport ?: 0) >= 3) {
                (activity as MainActivity).navigateToPremium(EntryPoint.GPX)
            } else {
                showFirstImportGPXAlert(currentUserViewModel.isPremium(), allowedImport, token)
            }
        }
    }

    /**
     * Selects a tab without animation, for the initial tab or external callers. Indexes 0–4 map to
     * the five queries in pill order; any other index selects DISCOVER as the query. The menu is
     * then scrolled so the pill sits centred, using the same arithmetic as `scrollPillMenu` but
     * without an animator.
     */
    fun goToTopTabBarIndex(index: Int) {
        val query = when (index) {
            0 -> RoutesQuery.DISCOVER
            1 -> RoutesQuery.FRIENDS
            2 -> RoutesQuery.FAVORITES
            3 -> RoutesQuery.MY_TRACKED
            4 -> RoutesQuery.MY_PLANNED
            else -> RoutesQuery.DISCOVER
        }
        binding.query = query
        binding.pager.setCurrentItem(index, false)

        val pillButton = when (query) {
            RoutesQuery.DISCOVER -> binding.discoverButton
            RoutesQuery.FRIENDS -> binding.friendsButton
            RoutesQuery.FAVORITES -> binding.favoritesButton
            RoutesQuery.MY_TRACKED -> binding.myTrackedButton
            RoutesQuery.MY_PLANNED -> binding.myPlannedButton
            else -> return
        }

        binding.pillMenu.smoothScrollTo(
            pillButton.root.x.toInt() + pillButton.root.width / 2 - binding.pillMenu.width / 2,
            0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `Bundle.getInt` returns 0 when the key is absent, so a missing tab also falls back to
        // the first tab.
        arguments?.let {
            defaultTab = it.getInt(TAB_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.routes_fragment, container, false)

        // Every new view starts on DISCOVER until the default tab is applied in onViewCreated.
        binding.query = RoutesQuery.DISCOVER
        binding.routesToolbar.setTitle(resources.getString(R.string.TABS_second))
        binding.routesToolbar.setHideBackButton(true)

        // Needs the activity, so it is built here rather than at field initialisation.
        popup =
            PopupDialog(
                requireActivity()
            )

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The check covers a pause that happens before any resume has created the callback.
        if (::pageChangeCallback.isInitialized) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Locks the screen to portrait every time the tab list returns to the foreground.
        activity?.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        MixpanelService.Screen.track(context, Screen.ROUTES, getScreenState())

        // Pages change only through the pill buttons or `goToTopTabBarIndex`, so every selection
        // is tracked with the query already set on the binding.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                MixpanelService.Screen.track(context, Screen.ROUTES, getScreenState())
            }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        EventService.setScreenName(EventScreen.routeListScreen)
        // Load friends' routes only if none are loaded yet
        if (firestoreViewModel.friendsRoutes.value.isNullOrEmpty()) {
            firestoreViewModel.getFriendsRoutes()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[RoutesViewModel::class.java]

        // The adapter gets the fragment itself, so its pages share this fragment's lifecycle.
        routesAdapter = RoutesAdapter(this)
        binding.pager.adapter = routesAdapter
        // Swiping is disabled, which keeps the pager page and `binding.query` changing together
        // through the pill handlers.
        binding.pager.isUserInputEnabled = false

        setupTopTabBar()
        setupImportGPXButton()
        // Applied last, after the adapter and pill handlers exist, so the pager has pages to move
        // to and the menu can be scrolled.
        goToTopTabBarIndex(defaultTab)
    }
}
