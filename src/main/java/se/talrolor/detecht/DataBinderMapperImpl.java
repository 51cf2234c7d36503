/*
 * Maps Android layout resource ids to ViewDataBinding objects for the root views of those layouts,
 * and maps tag strings and numeric property ids back to names. getDataBinder first turns a
 * resource id into a dense internal id from 1 to 176 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * divides that id into blocks of 50 to pick one of four switch methods, and the chosen method
 * checks the root view's tag before constructing the matching BindingImpl. getLayoutId runs the
 * other way, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All the tables describe the same 176 layouts and must be kept in step.
 */
package se.talrolor.detecht;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.talrolor.detecht.databinding.ActivityFeedFragmentBindingImpl;
import se.talrolor.detecht.databinding.ActivityLoginBindingImpl;
import se.talrolor.detecht.databinding.ActivityMainBindingImpl;
import se.talrolor.detecht.databinding.AddContactItemBindingImpl;
import se.talrolor.detecht.databinding.AddFriendItemBindingImpl;
import se.talrolor.detecht.databinding.AddIceFragmentBindingImpl;
import se.talrolor.detecht.databinding.AddItemBoxBindingImpl;
import se.talrolor.detecht.databinding.AddWaypointBottomSheetBindingImpl;
import se.talrolor.detecht.databinding.AlarmCanceledFragmentBindingImpl;
import se.talrolor.detecht.databinding.AlarmFragmentBindingImpl;
import se.talrolor.detecht.databinding.AlarmInfoBindingImpl;
import se.talrolor.detecht.databinding.AlarmTriggeredFragmentBindingImpl;
import se.talrolor.detecht.databinding.AlertDialogWithEdittextBindingImpl;
import se.talrolor.detecht.databinding.AllUsersFragmentBindingImpl;
import se.talrolor.detecht.databinding.AllUsersPlaceholderBindingImpl;
import se.talrolor.detecht.databinding.BatteryIndicatorBindingImpl;
import se.talrolor.detecht.databinding.ButtonBottomAddPagesBindingImpl;
import se.talrolor.detecht.databinding.ButtonWithIconBindingImpl;
import se.talrolor.detecht.databinding.CancelAlarmReasonItemBindingImpl;
import se.talrolor.detecht.databinding.CategoryPartBottomSheetOptionItemBindingImpl;
import se.talrolor.detecht.databinding.ChatFragmentBindingImpl;
import se.talrolor.detecht.databinding.ChosenSubscriptionCardBindingImpl;
import se.talrolor.detecht.databinding.CommentInputBarBindingImpl;
import se.talrolor.detecht.databinding.CrashDetectionFragmentBindingImpl;
import se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBindingImpl;
import se.talrolor.detecht.databinding.DealsFragmentBindingImpl;
import se.talrolor.detecht.databinding.DefaultAutoCompleteInputBindingImpl;
import se.talrolor.detecht.databinding.DefaultButtonBindingImpl;
import se.talrolor.detecht.databinding.DefaultButtonNew2BindingImpl;
import se.talrolor.detecht.databinding.DefaultButtonNewBindingImpl;
import se.talrolor.detecht.databinding.DefaultButtonTransparentBindingImpl;
import se.talrolor.detecht.databinding.DefaultSocialFeedToolbarBindingImpl;
import se.talrolor.detecht.databinding.DefaultTextInputBindingImpl;
import se.talrolor.detecht.databinding.DefaultToolbarBindingImpl;
import se.talrolor.detecht.databinding.DetechtAlertBindingImpl;
import se.talrolor.detecht.databinding.DetechtImageAlertBindingImpl;
import se.talrolor.detecht.databinding.DetechtTextInputAlertBindingImpl;
import se.talrolor.detecht.databinding.DtTextInputBindingImpl;
import se.talrolor.detecht.databinding.EditProfileFragmentBindingImpl;
import se.talrolor.detecht.databinding.EmergencyServicesFragmentBindingImpl;
import se.talrolor.detecht.databinding.FavoriteSearchFragmentBindingImpl;
import se.talrolor.detecht.databinding.FavoriteWaypointItemBindingImpl;
import se.talrolor.detecht.databinding.FilterRoutesFragmentBindingImpl;
import se.talrolor.detecht.databinding.FollowSafetyTrackingFragmentBindingImpl;
import se.talrolor.detecht.databinding.FragmentAddPartBindingImpl;
import se.talrolor.detecht.databinding.FragmentPermissionFlowBindingImpl;
import se.talrolor.detecht.databinding.FragmentPlannedRouteBindingImpl;
import se.talrolor.detecht.databinding.FragmentPlannedRouteNewsBindingImpl;
import se.talrolor.detecht.databinding.FragmentPremiumLaunchBindingImpl;
import se.talrolor.detecht.databinding.FragmentRouteBindingImpl;
import se.talrolor.detecht.databinding.FragmentRouteListBindingImpl;
import se.talrolor.detecht.databinding.FragmentRouteMapNewsBindingImpl;
import se.talrolor.detecht.databinding.FragmentRouteRootBindingImpl;
import se.talrolor.detecht.databinding.FragmentRoutesRootBindingImpl;
import se.talrolor.detecht.databinding.FragmentSettingsBindingImpl;
import se.talrolor.detecht.databinding.FragmentStartBindingImpl;
import se.talrolor.detecht.databinding.FragmentTrackedAndPlannedRootBindingImpl;
import se.talrolor.detecht.databinding.FragmentUploadMenuRoutesRootBindingImpl;
import se.talrolor.detecht.databinding.FragmentVehicleListBindingImpl;
import se.talrolor.detecht.databinding.FragmentVoiceNavigationNewsBindingImpl;
import se.talrolor.detecht.databinding.FriendButtonBindingImpl;
import se.talrolor.detecht.databinding.FriendPlaceholderBindingImpl;
import se.talrolor.detecht.databinding.FriendsFragmentBindingImpl;
import se.talrolor.detecht.databinding.FullscreenTextInputFragmentBindingImpl;
import se.talrolor.detecht.databinding.GalleryHeaderBindingImpl;
import se.talrolor.detecht.databinding.GalleryHeaderEmptytextBindingImpl;
import se.talrolor.detecht.databinding.GalleryProfileItemBindingImpl;
import se.talrolor.detecht.databinding.GarageAddImageButtonBindingImpl;
import se.talrolor.detecht.databinding.GarageGalleryFragmentBindingImpl;
import se.talrolor.detecht.databinding.GarageHeaderBindingImpl;
import se.talrolor.detecht.databinding.GarageHeaderEmptytextBindingImpl;
import se.talrolor.detecht.databinding.GpsFragmentBindingImpl;
import se.talrolor.detecht.databinding.GpsIndicatorBindingImpl;
import se.talrolor.detecht.databinding.GpsInfoBindingImpl;
import se.talrolor.detecht.databinding.IceContactFragmentBindingImpl;
import se.talrolor.detecht.databinding.IceFormBindingImpl;
import se.talrolor.detecht.databinding.IceFormDefaultInputBindingImpl;
import se.talrolor.detecht.databinding.IceSettingsFragmentBindingImpl;
import se.talrolor.detecht.databinding.IcecontactsFragmentBindingImpl;
import se.talrolor.detecht.databinding.IcedetailFragmentBindingImpl;
import se.talrolor.detecht.databinding.ItemPrivateProfileBindingImpl;
import se.talrolor.detecht.databinding.LineChartLayoutBindingImpl;
import se.talrolor.detecht.databinding.LoadingButtonBindingImpl;
import se.talrolor.detecht.databinding.LoadingFragmentBindingImpl;
import se.talrolor.detecht.databinding.LoadingViewHolderBindingImpl;
import se.talrolor.detecht.databinding.MapFragmentBindingImpl;
import se.talrolor.detecht.databinding.MapRootFragmentBindingImpl;
import se.talrolor.detecht.databinding.MapSettingsFragmentBindingImpl;
import se.talrolor.detecht.databinding.MapTypeSelectorBindingImpl;
import se.talrolor.detecht.databinding.MapdetailsCalloutBindingImpl;
import se.talrolor.detecht.databinding.McFragmentBindingImpl;
import se.talrolor.detecht.databinding.McLayoutBindingImpl;
import se.talrolor.detecht.databinding.MonthlyStatisticsListFragmentBindingImpl;
import se.talrolor.detecht.databinding.NavigationFragmentBindingImpl;
import se.talrolor.detecht.databinding.NavigationInfoCardBindingImpl;
import se.talrolor.detecht.databinding.NewFeatureCurvyBindingImpl;
import se.talrolor.detecht.databinding.NewFeatureLandscapeBindingImpl;
import se.talrolor.detecht.databinding.NewFeatureLongPressBindingImpl;
import se.talrolor.detecht.databinding.NewFeatureSocialFeedBindingImpl;
import se.talrolor.detecht.databinding.NewPremiumPriceCardBindingImpl;
import se.talrolor.detecht.databinding.OnboardingActivityBindingImpl;
import se.talrolor.detecht.databinding.OnboardingEditProfileFragmentBindingImpl;
import se.talrolor.detecht.databinding.OnboardingFragmentBindingImpl;
import se.talrolor.detecht.databinding.PartInputLayoutBindingImpl;
import se.talrolor.detecht.databinding.PartItemBindingImpl;
import se.talrolor.detecht.databinding.PartsHeaderBindingImpl;
import se.talrolor.detecht.databinding.PhonePlacementFragmentBindingImpl;
import se.talrolor.detecht.databinding.PlanRouteFragmentBindingImpl;
import se.talrolor.detecht.databinding.PlanRouteMapFragmentBindingImpl;
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBindingImpl;
import se.talrolor.detecht.databinding.PremiumInfoFragmentBindingImpl;
import se.talrolor.detecht.databinding.PremiumLimitedOfferFragmentBindingImpl;
import se.talrolor.detecht.databinding.PremiumPopupFragmentBindingImpl;
import se.talrolor.detecht.databinding.PremiumUnsubItemsBindingImpl;
import se.talrolor.detecht.databinding.PremiumUnsubscribeBindingImpl;
import se.talrolor.detecht.databinding.PreviewRouteFragmentBindingImpl;
import se.talrolor.detecht.databinding.PrivateProfileFragmentBindingImpl;
import se.talrolor.detecht.databinding.ProfileFragmentBindingImpl;
import se.talrolor.detecht.databinding.ProfileFragmentOldBindingImpl;
import se.talrolor.detecht.databinding.ProfileFriendListBindingImpl;
import se.talrolor.detecht.databinding.ProfileImageFragmentBindingImpl;
import se.talrolor.detecht.databinding.ProfileRootFragmentBindingImpl;
import se.talrolor.detecht.databinding.RatingLayoutBindingImpl;
import se.talrolor.detecht.databinding.RecyclerViewBindingImpl;
import se.talrolor.detecht.databinding.RideButtonLandscapeBindingImpl;
import se.talrolor.detecht.databinding.RoadTypeSelectorBindingImpl;
import se.talrolor.detecht.databinding.RoadTypeSelectorCurvyOnlyBindingImpl;
import se.talrolor.detecht.databinding.RoadTypeSelectorFixedWidthBindingImpl;
import se.talrolor.detecht.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl;
import se.talrolor.detecht.databinding.RoadTypeSelectorLandscapeBindingImpl;
import se.talrolor.detecht.databinding.RoadTypeSelectorLandscapeCurvyOnlyBindingImpl;
import se.talrolor.detecht.databinding.RouteDetailBottomBindingImpl;
import se.talrolor.detecht.databinding.RouteDetailFragmentBindingImpl;
import se.talrolor.detecht.databinding.RouteMapDetailFragmentBindingImpl;
import se.talrolor.detecht.databinding.RoutePlaceholderBindingImpl;
import se.talrolor.detecht.databinding.RouteSettingsBottomSheetBindingImpl;
import se.talrolor.detecht.databinding.RouteUploadItemBindingImpl;
import se.talrolor.detecht.databinding.RoutesFragmentBindingImpl;
import se.talrolor.detecht.databinding.SafetyTrackingFragmentBindingImpl;
import se.talrolor.detecht.databinding.SafetyTrackingInfoFragmentBindingImpl;
import se.talrolor.detecht.databinding.SearchPlaceFragmentBindingImpl;
import se.talrolor.detecht.databinding.SecondaryButtonBindingImpl;
import se.talrolor.detecht.databinding.SelectWaypointBottomSheetBindingImpl;
import se.talrolor.detecht.databinding.SettingsActivityBindingImpl;
import se.talrolor.detecht.databinding.ShareBottomSheetBindingImpl;
import se.talrolor.detecht.databinding.ShareListItemBindingImpl;
import se.talrolor.detecht.databinding.ShareRouteFragmentBindingImpl;
import se.talrolor.detecht.databinding.ShareToFriendsFragmentBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedCommentsFragmentBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedCreatePostFragmentBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedFragmentBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedLikesFragmentBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedListBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedListErrorStateBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedPostDetailFragmentBindingImpl;
import se.talrolor.detecht.databinding.SocialFeedReportFragmentBindingImpl;
import se.talrolor.detecht.databinding.SosFragmentBindingImpl;
import se.talrolor.detecht.databinding.SpeedometerBindingImpl;
import se.talrolor.detecht.databinding.StatisticsItemBindingImpl;
import se.talrolor.detecht.databinding.StatisticsListFragmentBindingImpl;
import se.talrolor.detecht.databinding.SubscriptionFragmentBindingImpl;
import se.talrolor.detecht.databinding.SubsriptionCardBindingImpl;
import se.talrolor.detecht.databinding.SwitchSettingBindingImpl;
import se.talrolor.detecht.databinding.TextAndRadioButtonItemBindingImpl;
import se.talrolor.detecht.databinding.TextAndXButtonItemBindingImpl;
import se.talrolor.detecht.databinding.TextColumnBindingImpl;
import se.talrolor.detecht.databinding.TextColumnRideInfoBindingImpl;
import se.talrolor.detecht.databinding.TextWithIconHorizontalBindingImpl;
import se.talrolor.detecht.databinding.TwoVerticalButtonsBindingImpl;
import se.talrolor.detecht.databinding.UnderlinedTextColumnBindingImpl;
import se.talrolor.detecht.databinding.UserCheckmarkItemBindingImpl;
import se.talrolor.detecht.databinding.UserItemBindingImpl;
import se.talrolor.detecht.databinding.UserRowItemBindingImpl;
import se.talrolor.detecht.databinding.UsersListFragmentBindingImpl;
import se.talrolor.detecht.databinding.VehicleItemBindingImpl;
import se.talrolor.detecht.databinding.VehicleListFragmentBindingImpl;

/**
 * Holds no instance state: every table is static and filled in a static initializer, so all
 * instances share the same lookups. Each layout appears in several places that must agree: an
 * import and a constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the four
 * internalGetViewDataBinding methods, and an entry in InnerLayoutIdLookup. A missing lookup put
 * makes getDataBinder return null for that layout. A missing InnerLayoutIdLookup entry makes
 * getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads 0 as "not a layout handled here". If this constant were 0,
   * activity_feed_fragment could not be told apart from an unmapped resource, and getDataBinder
   * would return null for it.
   */
  private static final int LAYOUT_ACTIVITYFEEDFRAGMENT = 1;

  /**
   * The constants run 1, 2, 3 and so on up to 176, with no gaps and no repeats. getDataBinder's
   * arithmetic (id - 1) / 50 depends on that numbering. Inserting a new layout in the middle
   * shifts every later id by one, which can push a layout across a block boundary into a switch
   * method that has no case for it.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ADDCONTACTITEM = 4;

  private static final int LAYOUT_ADDFRIENDITEM = 5;

  private static final int LAYOUT_ADDICEFRAGMENT = 6;

  /**
   * Each value only has to be unique, positive and placed in the right block of 50. The numbers
   * never leave this class, so renumbering is safe as long as the constant, its lookup put and its
   * switch case move together.
   */
  private static final int LAYOUT_ADDITEMBOX = 7;

  private static final int LAYOUT_ADDWAYPOINTBOTTOMSHEET = 8;

  private static final int LAYOUT_ALARMCANCELEDFRAGMENT = 9;

  private static final int LAYOUT_ALARMFRAGMENT = 10;

  private static final int LAYOUT_ALARMINFO = 11;

  private static final int LAYOUT_ALARMTRIGGEREDFRAGMENT = 12;

  /**
   * alert_dialog_with_edittext is id 13, in block 0 ((13 - 1) / 50 = 0), so its case sits in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ALERTDIALOGWITHEDITTEXT = 13;

  private static final int LAYOUT_ALLUSERSFRAGMENT = 14;

  private static final int LAYOUT_ALLUSERSPLACEHOLDER = 15;

  private static final int LAYOUT_BATTERYINDICATOR = 16;

  private static final int LAYOUT_BUTTONBOTTOMADDPAGES = 17;

  private static final int LAYOUT_BUTTONWITHICON = 18;

  private static final int LAYOUT_CANCELALARMREASONITEM = 19;

  private static final int LAYOUT_CATEGORYPARTBOTTOMSHEETOPTIONITEM = 20;

  /**
   * chat_fragment is 21; (21 - 1) / 50 = 0, so block 0 serves it as well.
   */
  private static final int LAYOUT_CHATFRAGMENT = 21;

  private static final int LAYOUT_CHOSENSUBSCRIPTIONCARD = 22;

  private static final int LAYOUT_COMMENTINPUTBAR = 23;

  private static final int LAYOUT_CRASHDETECTIONFRAGMENT = 24;

  private static final int LAYOUT_CUSTOMIZABLETEXTWITHICONHORIZONTAL = 25;

  private static final int LAYOUT_DEALSFRAGMENT = 26;

  private static final int LAYOUT_DEFAULTAUTOCOMPLETEINPUT = 27;

  private static final int LAYOUT_DEFAULTBUTTON = 28;

  /**
   * default_button_new is 29 and default_button_new_2 is 30. The binding classes are imported in
   * the opposite order, DefaultButtonNew2BindingImpl first, but only these numbers decide routing,
   * not the import order.
   */
  private static final int LAYOUT_DEFAULTBUTTONNEW = 29;

  /**
   * 30 lies in block 0 ((30 - 1) / 50 = 0), so the case for default_button_new_2 also sits in
   * internalGetViewDataBinding0, right after the case for id 29.
   */
  private static final int LAYOUT_DEFAULTBUTTONNEW2 = 30;

  private static final int LAYOUT_DEFAULTBUTTONTRANSPARENT = 31;

  private static final int LAYOUT_DEFAULTSOCIALFEEDTOOLBAR = 32;

  private static final int LAYOUT_DEFAULTTEXTINPUT = 33;

  private static final int LAYOUT_DEFAULTTOOLBAR = 34;

  private static final int LAYOUT_DETECHTALERT = 35;

  private static final int LAYOUT_DETECHTIMAGEALERT = 36;

  private static final int LAYOUT_DETECHTTEXTINPUTALERT = 37;

  /**
   * The name dt_text_input is used as it stands. Its id 38 falls in block 0, and its tag string is
   * "layout/dt_text_input_0".
   */
  private static final int LAYOUT_DTTEXTINPUT = 38;

  private static final int LAYOUT_EDITPROFILEFRAGMENT = 39;

  private static final int LAYOUT_EMERGENCYSERVICESFRAGMENT = 40;

  private static final int LAYOUT_FAVORITESEARCHFRAGMENT = 41;

  private static final int LAYOUT_FAVORITEWAYPOINTITEM = 42;

  private static final int LAYOUT_FILTERROUTESFRAGMENT = 43;

  private static final int LAYOUT_FOLLOWSAFETYTRACKINGFRAGMENT = 44;

  private static final int LAYOUT_FRAGMENTADDPART = 45;

  private static final int LAYOUT_FRAGMENTPERMISSIONFLOW = 46;

  private static final int LAYOUT_FRAGMENTPLANNEDROUTE = 47;

  private static final int LAYOUT_FRAGMENTPLANNEDROUTENEWS = 48;

  private static final int LAYOUT_FRAGMENTPREMIUMLAUNCH = 49;

  /**
   * LAYOUT_FRAGMENTROUTE = 50 is the last id of block 0. (50 - 1) / 50 = 0, so getDataBinder sends
   * it to internalGetViewDataBinding0, where it is the final case.
   */
  private static final int LAYOUT_FRAGMENTROUTE = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1, so fragment_route_list is served by
   * internalGetViewDataBinding1. Moving its case into method 0 would make getDataBinder return
   * null for this layout.
   */
  private static final int LAYOUT_FRAGMENTROUTELIST = 51;

  private static final int LAYOUT_FRAGMENTROUTEMAPNEWS = 52;

  private static final int LAYOUT_FRAGMENTROUTEROOT = 53;

  private static final int LAYOUT_FRAGMENTROUTESROOT = 54;

  private static final int LAYOUT_FRAGMENTSETTINGS = 55;

  private static final int LAYOUT_FRAGMENTSTART = 56;

  private static final int LAYOUT_FRAGMENTTRACKEDANDPLANNEDROOT = 57;

  private static final int LAYOUT_FRAGMENTUPLOADMENUROUTESROOT = 58;

  private static final int LAYOUT_FRAGMENTVEHICLELIST = 59;

  private static final int LAYOUT_FRAGMENTVOICENAVIGATIONNEWS = 60;

  private static final int LAYOUT_FRIENDBUTTON = 61;

  private static final int LAYOUT_FRIENDPLACEHOLDER = 62;

  private static final int LAYOUT_FRIENDSFRAGMENT = 63;

  private static final int LAYOUT_FULLSCREENTEXTINPUTFRAGMENT = 64;

  private static final int LAYOUT_GALLERYHEADER = 65;

  private static final int LAYOUT_GALLERYHEADEREMPTYTEXT = 66;

  private static final int LAYOUT_GALLERYPROFILEITEM = 67;

  private static final int LAYOUT_GARAGEADDIMAGEBUTTON = 68;

  private static final int LAYOUT_GARAGEGALLERYFRAGMENT = 69;

  private static final int LAYOUT_GARAGEHEADER = 70;

  private static final int LAYOUT_GARAGEHEADEREMPTYTEXT = 71;

  private static final int LAYOUT_GPSFRAGMENT = 72;

  private static final int LAYOUT_GPSINDICATOR = 73;

  private static final int LAYOUT_GPSINFO = 74;

  /**
   * ice_contact_fragment (75) and icecontacts_fragment (79) are separate layouts with separate ids
   * and tags. A view inflated from one cannot pass the tag check of the other, because the tag
   * strings differ.
   */
  private static final int LAYOUT_ICECONTACTFRAGMENT = 75;

  private static final int LAYOUT_ICEFORM = 76;

  private static final int LAYOUT_ICEFORMDEFAULTINPUT = 77;

  private static final int LAYOUT_ICESETTINGSFRAGMENT = 78;

  /**
   * ICECONTACTSFRAGMENT is 79 and follows ICESETTINGSFRAGMENT (78). In character order the
   * underscore after "ice" comes before the letter "c", so icecontacts_fragment sorts after
   * ice_settings_fragment, and the numbering follows that order.
   */
  private static final int LAYOUT_ICECONTACTSFRAGMENT = 79;

  private static final int LAYOUT_ICEDETAILFRAGMENT = 80;

  private static final int LAYOUT_ITEMPRIVATEPROFILE = 81;

  private static final int LAYOUT_LINECHARTLAYOUT = 82;

  private static final int LAYOUT_LOADINGBUTTON = 83;

  private static final int LAYOUT_LOADINGFRAGMENT = 84;

  private static final int LAYOUT_LOADINGVIEWHOLDER = 85;

  private static final int LAYOUT_MAPFRAGMENT = 86;

  private static final int LAYOUT_MAPROOTFRAGMENT = 87;

  private static final int LAYOUT_MAPSETTINGSFRAGMENT = 88;

  private static final int LAYOUT_MAPTYPESELECTOR = 89;

  /**
   * MAPDETAILSCALLOUT is 90 and comes after MAPTYPESELECTOR (89), because mapdetails_callout sorts
   * after map_type_selector. Both are in block 1 ((90 - 1) / 50 = 1).
   */
  private static final int LAYOUT_MAPDETAILSCALLOUT = 90;

  /**
   * The mc_fragment and mc_layout names are used as they stand. Their ids 91 and 92 both fall in
   * block 1, and each has its own tag.
   */
  private static final int LAYOUT_MCFRAGMENT = 91;

  private static final int LAYOUT_MCLAYOUT = 92;

  private static final int LAYOUT_MONTHLYSTATISTICSLISTFRAGMENT = 93;

  private static final int LAYOUT_NAVIGATIONFRAGMENT = 94;

  private static final int LAYOUT_NAVIGATIONINFOCARD = 95;

  private static final int LAYOUT_NEWFEATURECURVY = 96;

  private static final int LAYOUT_NEWFEATURELANDSCAPE = 97;

  private static final int LAYOUT_NEWFEATURELONGPRESS = 98;

  private static final int LAYOUT_NEWFEATURESOCIALFEED = 99;

  /**
   * 100 closes block 1: (100 - 1) / 50 = 1, so new_premium_price_card is the last case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_NEWPREMIUMPRICECARD = 100;

  /**
   * 101 opens block 2: (101 - 1) / 50 = 2, so onboarding_activity is the first case of
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ONBOARDINGACTIVITY = 101;

  private static final int LAYOUT_ONBOARDINGEDITPROFILEFRAGMENT = 102;

  private static final int LAYOUT_ONBOARDINGFRAGMENT = 103;

  private static final int LAYOUT_PARTINPUTLAYOUT = 104;

  private static final int LAYOUT_PARTITEM = 105;

  private static final int LAYOUT_PARTSHEADER = 106;

  private static final int LAYOUT_PHONEPLACEMENTFRAGMENT = 107;

  private static final int LAYOUT_PLANROUTEFRAGMENT = 108;

  private static final int LAYOUT_PLANROUTEMAPFRAGMENT = 109;

  private static final int LAYOUT_PLANNEDROUTEDETAILFRAGMENT = 110;

  private static final int LAYOUT_PREMIUMINFOFRAGMENT = 111;

  private static final int LAYOUT_PREMIUMLIMITEDOFFERFRAGMENT = 112;

  private static final int LAYOUT_PREMIUMPOPUPFRAGMENT = 113;

  private static final int LAYOUT_PREMIUMUNSUBITEMS = 114;

  private static final int LAYOUT_PREMIUMUNSUBSCRIBE = 115;

  private static final int LAYOUT_PREVIEWROUTEFRAGMENT = 116;

  private static final int LAYOUT_PRIVATEPROFILEFRAGMENT = 117;

  private static final int LAYOUT_PROFILEFRAGMENT = 118;

  /**
   * profile_fragment (118) and profile_fragment_old (119) are distinct layouts. Each resolves only
   * with its own full tag, because the tag check compares whole strings.
   */
  private static final int LAYOUT_PROFILEFRAGMENTOLD = 119;

  private static final int LAYOUT_PROFILEFRIENDLIST = 120;

  private static final int LAYOUT_PROFILEIMAGEFRAGMENT = 121;

  private static final int LAYOUT_PROFILEROOTFRAGMENT = 122;

  private static final int LAYOUT_RATINGLAYOUT = 123;

  private static final int LAYOUT_RECYCLERVIEW = 124;

  private static final int LAYOUT_RIDEBUTTONLANDSCAPE = 125;

  /**
   * The six road type selector variants take consecutive ids 126 to 131, all in block 2 ((131 - 1)
   * / 50 = 2). Each has its own binding class and tag, so a view of one variant cannot be bound as
   * another.
   */
  private static final int LAYOUT_ROADTYPESELECTOR = 126;

  private static final int LAYOUT_ROADTYPESELECTORCURVYONLY = 127;

  private static final int LAYOUT_ROADTYPESELECTORFIXEDWIDTH = 128;

  private static final int LAYOUT_ROADTYPESELECTORFIXEDWIDTHCURVYONLY = 129;

  private static final int LAYOUT_ROADTYPESELECTORLANDSCAPE = 130;

  private static final int LAYOUT_ROADTYPESELECTORLANDSCAPECURVYONLY = 131;

  private static final int LAYOUT_ROUTEDETAILBOTTOM = 132;

  private static final int LAYOUT_ROUTEDETAILFRAGMENT = 133;

  private static final int LAYOUT_ROUTEMAPDETAILFRAGMENT = 134;

  private static final int LAYOUT_ROUTEPLACEHOLDER = 135;

  private static final int LAYOUT_ROUTESETTINGSBOTTOMSHEET = 136;

  private static final int LAYOUT_ROUTEUPLOADITEM = 137;

  private static final int LAYOUT_ROUTESFRAGMENT = 138;

  private static final int LAYOUT_SAFETYTRACKINGFRAGMENT = 139;

  private static final int LAYOUT_SAFETYTRACKINGINFOFRAGMENT = 140;

  private static final int LAYOUT_SEARCHPLACEFRAGMENT = 141;

  private static final int LAYOUT_SECONDARYBUTTON = 142;

  private static final int LAYOUT_SELECTWAYPOINTBOTTOMSHEET = 143;

  private static final int LAYOUT_SETTINGSACTIVITY = 144;

  private static final int LAYOUT_SHAREBOTTOMSHEET = 145;

  private static final int LAYOUT_SHARELISTITEM = 146;

  private static final int LAYOUT_SHAREROUTEFRAGMENT = 147;

  private static final int LAYOUT_SHARETOFRIENDSFRAGMENT = 148;

  private static final int LAYOUT_SOCIALFEEDCOMMENTSFRAGMENT = 149;

  /**
   * 150 closes block 2: (150 - 1) / 50 = 2, so social_feed_create_post_fragment is the last case
   * of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SOCIALFEEDCREATEPOSTFRAGMENT = 150;

  /**
   * 151 opens block 3: (151 - 1) / 50 = 3, so social_feed_fragment is the first case of
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_SOCIALFEEDFRAGMENT = 151;

  private static final int LAYOUT_SOCIALFEEDLIKESFRAGMENT = 152;

  private static final int LAYOUT_SOCIALFEEDLIST = 153;

  private static final int LAYOUT_SOCIALFEEDLISTERRORSTATE = 154;

  private static final int LAYOUT_SOCIALFEEDPOSTDETAILFRAGMENT = 155;

  private static final int LAYOUT_SOCIALFEEDREPORTFRAGMENT = 156;

  private static final int LAYOUT_SOSFRAGMENT = 157;

  private static final int LAYOUT_SPEEDOMETER = 158;

  private static final int LAYOUT_STATISTICSITEM = 159;

  private static final int LAYOUT_STATISTICSLISTFRAGMENT = 160;

  private static final int LAYOUT_SUBSCRIPTIONFRAGMENT = 161;

  /**
   * The spelling subsription_card is kept the same in the constant, the resource name, the binding
   * class and both tag strings. Lookups connect only through exact matches, so all five must keep
   * the same spelling.
   */
  private static final int LAYOUT_SUBSRIPTIONCARD = 162;

  private static final int LAYOUT_SWITCHSETTING = 163;

  private static final int LAYOUT_TEXTANDRADIOBUTTONITEM = 164;

  private static final int LAYOUT_TEXTANDXBUTTONITEM = 165;

  private static final int LAYOUT_TEXTCOLUMN = 166;

  private static final int LAYOUT_TEXTCOLUMNRIDEINFO = 167;

  private static final int LAYOUT_TEXTWITHICONHORIZONTAL = 168;

  private static final int LAYOUT_TWOVERTICALBUTTONS = 169;

  private static final int LAYOUT_UNDERLINEDTEXTCOLUMN = 170;

  private static final int LAYOUT_USERCHECKMARKITEM = 171;

  private static final int LAYOUT_USERITEM = 172;

  private static final int LAYOUT_USERROWITEM = 173;

  private static final int LAYOUT_USERSLISTFRAGMENT = 174;

  private static final int LAYOUT_VEHICLEITEM = 175;

  /**
   * 176 is the highest id and equals the starting capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Block 3 covers 151 to 200 in getDataBinder's arithmetic but only
   * 151 to 176 are used, so ids 177 to 200 can be added without a new switch method. Id 201 gives
   * (201 - 1) / 50 = 4, and getDataBinder has no case for that block.
   */
  private static final int LAYOUT_VEHICLELISTFRAGMENT = 176;

  /**
   * Keyed by R.layout resource id, valued by the internal ids above. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so the order of the puts below has no effect. Looking
   * up an absent key returns 0, which getDataBinder treats as a layout this mapper does not
   * handle. The 176 is only the starting capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(176);

  static {
    // Runs once, during class initialization, before any getDataBinder call can read the array.
    // Nothing in this class writes to it afterwards. If two R.layout values were equal, the later
    // put would replace the earlier mapping, and one of the two layouts would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_fragment, LAYOUT_ACTIVITYFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // activity_main maps to 3. A view of this layout whose tag is "layout/activity_main_0"
    // therefore ends up in the third case of internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contact_item, LAYOUT_ADDCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_friend_item, LAYOUT_ADDFRIENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_ice_fragment, LAYOUT_ADDICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_item_box, LAYOUT_ADDITEMBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_waypoint_bottom_sheet, LAYOUT_ADDWAYPOINTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_canceled_fragment, LAYOUT_ALARMCANCELEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_fragment, LAYOUT_ALARMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_info, LAYOUT_ALARMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_triggered_fragment, LAYOUT_ALARMTRIGGEREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_with_edittext, LAYOUT_ALERTDIALOGWITHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_users_fragment, LAYOUT_ALLUSERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_users_placeholder, LAYOUT_ALLUSERSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_indicator, LAYOUT_BATTERYINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_bottom_add_pages, LAYOUT_BUTTONBOTTOMADDPAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_with_icon, LAYOUT_BUTTONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_alarm_reason_item, LAYOUT_CANCELALARMREASONITEM);
    // category_part_bottom_sheet_option_item maps to 20. The key side is the numeric R.layout
    // value, so the length of the layout name has no effect on lookup cost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_part_bottom_sheet_option_item, LAYOUT_CATEGORYPARTBOTTOMSHEETOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_fragment, LAYOUT_CHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chosen_subscription_card, LAYOUT_CHOSENSUBSCRIPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_input_bar, LAYOUT_COMMENTINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crash_detection_fragment, LAYOUT_CRASHDETECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizable_text_with_icon_horizontal, LAYOUT_CUSTOMIZABLETEXTWITHICONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deals_fragment, LAYOUT_DEALSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_auto_complete_input, LAYOUT_DEFAULTAUTOCOMPLETEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button, LAYOUT_DEFAULTBUTTON);
    // default_button_new maps to 29 and default_button_new_2 to 30 on the next line. These are two
    // keys with two values, so inflating either layout picks its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button_new, LAYOUT_DEFAULTBUTTONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button_new_2, LAYOUT_DEFAULTBUTTONNEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_button_transparent, LAYOUT_DEFAULTBUTTONTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_social_feed_toolbar, LAYOUT_DEFAULTSOCIALFEEDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_text_input, LAYOUT_DEFAULTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_toolbar, LAYOUT_DEFAULTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detecht_alert, LAYOUT_DETECHTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detecht_image_alert, LAYOUT_DETECHTIMAGEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detecht_text_input_alert, LAYOUT_DETECHTTEXTINPUTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dt_text_input, LAYOUT_DTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_fragment, LAYOUT_EDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emergency_services_fragment, LAYOUT_EMERGENCYSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_search_fragment, LAYOUT_FAVORITESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_waypoint_item, LAYOUT_FAVORITEWAYPOINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_routes_fragment, LAYOUT_FILTERROUTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_safety_tracking_fragment, LAYOUT_FOLLOWSAFETYTRACKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_part, LAYOUT_FRAGMENTADDPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_flow, LAYOUT_FRAGMENTPERMISSIONFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planned_route, LAYOUT_FRAGMENTPLANNEDROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planned_route_news, LAYOUT_FRAGMENTPLANNEDROUTENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_launch, LAYOUT_FRAGMENTPREMIUMLAUNCH);
    // fragment_route maps to 50, the last id that (id - 1) / 50 keeps in block 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route, LAYOUT_FRAGMENTROUTE);
    // fragment_route_list maps to 51, the first id of block 1. This pair of puts marks the
    // boundary between the first two switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_list, LAYOUT_FRAGMENTROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_map_news, LAYOUT_FRAGMENTROUTEMAPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_root, LAYOUT_FRAGMENTROUTEROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routes_root, LAYOUT_FRAGMENTROUTESROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracked_and_planned_root, LAYOUT_FRAGMENTTRACKEDANDPLANNEDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_menu_routes_root, LAYOUT_FRAGMENTUPLOADMENUROUTESROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_list, LAYOUT_FRAGMENTVEHICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_navigation_news, LAYOUT_FRAGMENTVOICENAVIGATIONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_button, LAYOUT_FRIENDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_placeholder, LAYOUT_FRIENDPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_fragment, LAYOUT_FRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_text_input_fragment, LAYOUT_FULLSCREENTEXTINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_header, LAYOUT_GALLERYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_header_emptytext, LAYOUT_GALLERYHEADEREMPTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_profile_item, LAYOUT_GALLERYPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_add_image_button, LAYOUT_GARAGEADDIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_gallery_fragment, LAYOUT_GARAGEGALLERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_header, LAYOUT_GARAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.garage_header_emptytext, LAYOUT_GARAGEHEADEREMPTYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_fragment, LAYOUT_GPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_indicator, LAYOUT_GPSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gps_info, LAYOUT_GPSINFO);
    // ice_contact_fragment maps to 75. icecontacts_fragment, four lines below, maps to 79, and the
    // two keys are unrelated numbers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_contact_fragment, LAYOUT_ICECONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_form, LAYOUT_ICEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_form_default_input, LAYOUT_ICEFORMDEFAULTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ice_settings_fragment, LAYOUT_ICESETTINGSFRAGMENT);
    // icecontacts_fragment maps to 79, also in block 1 ((79 - 1) / 50 = 1).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icecontacts_fragment, LAYOUT_ICECONTACTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icedetail_fragment, LAYOUT_ICEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_private_profile, LAYOUT_ITEMPRIVATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_chart_layout, LAYOUT_LINECHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_button, LAYOUT_LOADINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_fragment, LAYOUT_LOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_view_holder, LAYOUT_LOADINGVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment, LAYOUT_MAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_root_fragment, LAYOUT_MAPROOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_settings_fragment, LAYOUT_MAPSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_type_selector, LAYOUT_MAPTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mapdetails_callout, LAYOUT_MAPDETAILSCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mc_fragment, LAYOUT_MCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mc_layout, LAYOUT_MCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monthly_statistics_list_fragment, LAYOUT_MONTHLYSTATISTICSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_fragment, LAYOUT_NAVIGATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_info_card, LAYOUT_NAVIGATIONINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_feature_curvy, LAYOUT_NEWFEATURECURVY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_feature_landscape, LAYOUT_NEWFEATURELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_feature_long_press, LAYOUT_NEWFEATURELONGPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_feature_social_feed, LAYOUT_NEWFEATURESOCIALFEED);
    // new_premium_price_card maps to 100, the last id of block 1, and onboarding_activity on the
    // next line maps to 101, the first of block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_premium_price_card, LAYOUT_NEWPREMIUMPRICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity, LAYOUT_ONBOARDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_edit_profile_fragment, LAYOUT_ONBOARDINGEDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_fragment, LAYOUT_ONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_input_layout, LAYOUT_PARTINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_item, LAYOUT_PARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parts_header, LAYOUT_PARTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_placement_fragment, LAYOUT_PHONEPLACEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_route_fragment, LAYOUT_PLANROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_route_map_fragment, LAYOUT_PLANROUTEMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.planned_route_detail_fragment, LAYOUT_PLANNEDROUTEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_info_fragment, LAYOUT_PREMIUMINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_limited_offer_fragment, LAYOUT_PREMIUMLIMITEDOFFERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_popup_fragment, LAYOUT_PREMIUMPOPUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_unsub_items, LAYOUT_PREMIUMUNSUBITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_unsubscribe, LAYOUT_PREMIUMUNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_route_fragment, LAYOUT_PREVIEWROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.private_profile_fragment, LAYOUT_PRIVATEPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment_old, LAYOUT_PROFILEFRAGMENTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_friend_list, LAYOUT_PROFILEFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_image_fragment, LAYOUT_PROFILEIMAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_root_fragment, LAYOUT_PROFILEROOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_layout, LAYOUT_RATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view, LAYOUT_RECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_button_landscape, LAYOUT_RIDEBUTTONLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector, LAYOUT_ROADTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_curvy_only, LAYOUT_ROADTYPESELECTORCURVYONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_fixed_width, LAYOUT_ROADTYPESELECTORFIXEDWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_fixed_width_curvy_only, LAYOUT_ROADTYPESELECTORFIXEDWIDTHCURVYONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_landscape, LAYOUT_ROADTYPESELECTORLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_type_selector_landscape_curvy_only, LAYOUT_ROADTYPESELECTORLANDSCAPECURVYONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_detail_bottom, LAYOUT_ROUTEDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_detail_fragment, LAYOUT_ROUTEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_map_detail_fragment, LAYOUT_ROUTEMAPDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_placeholder, LAYOUT_ROUTEPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_settings_bottom_sheet, LAYOUT_ROUTESETTINGSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_upload_item, LAYOUT_ROUTEUPLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.routes_fragment, LAYOUT_ROUTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safety_tracking_fragment, LAYOUT_SAFETYTRACKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safety_tracking_info_fragment, LAYOUT_SAFETYTRACKINGINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_place_fragment, LAYOUT_SEARCHPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_button, LAYOUT_SECONDARYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_waypoint_bottom_sheet, LAYOUT_SELECTWAYPOINTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_bottom_sheet, LAYOUT_SHAREBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_list_item, LAYOUT_SHARELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_route_fragment, LAYOUT_SHAREROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_to_friends_fragment, LAYOUT_SHARETOFRIENDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_comments_fragment, LAYOUT_SOCIALFEEDCOMMENTSFRAGMENT);
    // social_feed_create_post_fragment maps to 150, the last id of block 2. social_feed_fragment
    // on the next line maps to 151 and goes to block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_create_post_fragment, LAYOUT_SOCIALFEEDCREATEPOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_fragment, LAYOUT_SOCIALFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_likes_fragment, LAYOUT_SOCIALFEEDLIKESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_list, LAYOUT_SOCIALFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_list_error_state, LAYOUT_SOCIALFEEDLISTERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_post_detail_fragment, LAYOUT_SOCIALFEEDPOSTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_feed_report_fragment, LAYOUT_SOCIALFEEDREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_fragment, LAYOUT_SOSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speedometer, LAYOUT_SPEEDOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_item, LAYOUT_STATISTICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_list_fragment, LAYOUT_STATISTICSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_fragment, LAYOUT_SUBSCRIPTIONFRAGMENT);
    // subsription_card maps to 162 ((162 - 1) / 50 = 3), so its case lives in
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subsription_card, LAYOUT_SUBSRIPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_setting, LAYOUT_SWITCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_and_radio_button_item, LAYOUT_TEXTANDRADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_and_x_button_item, LAYOUT_TEXTANDXBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_column, LAYOUT_TEXTCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_column_ride_info, LAYOUT_TEXTCOLUMNRIDEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_with_icon_horizontal, LAYOUT_TEXTWITHICONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_vertical_buttons, LAYOUT_TWOVERTICALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.underlined_text_column, LAYOUT_UNDERLINEDTEXTCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_checkmark_item, LAYOUT_USERCHECKMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item, LAYOUT_USERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_row_item, LAYOUT_USERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_list_fragment, LAYOUT_USERSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_item, LAYOUT_VEHICLEITEM);
    // The last put, id 176. After this block the array holds exactly 176 pairs, matching its
    // starting capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_list_fragment, LAYOUT_VEHICLELISTFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50, the ones getDataBinder places in block 0. Each case accepts
   * exactly one tag string and builds that layout's binding class from the given component and
   * root view. Any other tag throws IllegalArgumentException naming the layout and quoting the
   * received tag. The caller has already rejected a null tag. Because equals is called on the
   * literal, a tag of any non-String type just fails the comparison and reaches the throw instead
   * of causing a cast error.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId here is the dense id from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout value. A
    // raw resource id would match no case and fall through to the null return.
    switch(internalId) {
      // Trace: a view of activity_feed_fragment tagged "layout/activity_feed_fragment_0" has
      // internal id 1. (1 - 1) / 50 = 0 sends it here, and it gets an
      // ActivityFeedFragmentBindingImpl. The same id with the tag "layout/activity_main_0" throws
      // instead of building the wrong binding.
      case  LAYOUT_ACTIVITYFEEDFRAGMENT: {
        if ("layout/activity_feed_fragment_0".equals(tag)) {
          return new ActivityFeedFragmentBindingImpl(component, view);
        }
        // The message concatenates the received tag. When the tag follows the same "layout/..._0"
        // pattern, it names the layout the view actually came from.
        throw new IllegalArgumentException("The tag for activity_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Id 3. Each case returns as soon as its tag matches, so cases never fall through into one
      // another and their order inside the switch does not matter.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDCONTACTITEM: {
        if ("layout/add_contact_item_0".equals(tag)) {
          return new AddContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_contact_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDFRIENDITEM: {
        if ("layout/add_friend_item_0".equals(tag)) {
          return new AddFriendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_friend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDICEFRAGMENT: {
        if ("layout/add_ice_fragment_0".equals(tag)) {
          return new AddIceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_ice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDITEMBOX: {
        if ("layout/add_item_box_0".equals(tag)) {
          return new AddItemBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_item_box is invalid. Received: " + tag);
      }
      // add_waypoint_bottom_sheet, id 8. The comparison is exact and case-sensitive: a tag that
      // differs only in letter case goes to the throw.
      case  LAYOUT_ADDWAYPOINTBOTTOMSHEET: {
        if ("layout/add_waypoint_bottom_sheet_0".equals(tag)) {
          return new AddWaypointBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_waypoint_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMCANCELEDFRAGMENT: {
        if ("layout/alarm_canceled_fragment_0".equals(tag)) {
          return new AlarmCanceledFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_canceled_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMFRAGMENT: {
        if ("layout/alarm_fragment_0".equals(tag)) {
          return new AlarmFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALARMINFO: {
        if ("layout/alarm_info_0".equals(tag)) {
          return new AlarmInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_info is invalid. Received: " + tag);
      }
      // alarm_triggered_fragment, id 12. Each call builds a new binding object; nothing is cached,
      // so two calls with the same view produce two bindings.
      case  LAYOUT_ALARMTRIGGEREDFRAGMENT: {
        if ("layout/alarm_triggered_fragment_0".equals(tag)) {
          return new AlarmTriggeredFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alarm_triggered_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTDIALOGWITHEDITTEXT: {
        if ("layout/alert_dialog_with_edittext_0".equals(tag)) {
          return new AlertDialogWithEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_with_edittext is invalid. Received: " + tag);
      }
      // all_users_fragment (14) and all_users_placeholder (15) share the prefix
      // "layout/all_users_", but equals compares whole strings, so a placeholder view cannot
      // satisfy this case.
      case  LAYOUT_ALLUSERSFRAGMENT: {
        if ("layout/all_users_fragment_0".equals(tag)) {
          return new AllUsersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_users_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLUSERSPLACEHOLDER: {
        if ("layout/all_users_placeholder_0".equals(tag)) {
          return new AllUsersPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_users_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYINDICATOR: {
        if ("layout/battery_indicator_0".equals(tag)) {
          return new BatteryIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for battery_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONBOTTOMADDPAGES: {
        if ("layout/button_bottom_add_pages_0".equals(tag)) {
          return new ButtonBottomAddPagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_bottom_add_pages is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONWITHICON: {
        if ("layout/button_with_icon_0".equals(tag)) {
          return new ButtonWithIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_with_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELALARMREASONITEM: {
        if ("layout/cancel_alarm_reason_item_0".equals(tag)) {
          return new CancelAlarmReasonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_alarm_reason_item is invalid. Received: " + tag);
      }
      // The longest tag in block 0. Its id is 20, and
      // "layout/category_part_bottom_sheet_option_item_0" must match character for character.
      case  LAYOUT_CATEGORYPARTBOTTOMSHEETOPTIONITEM: {
        if ("layout/category_part_bottom_sheet_option_item_0".equals(tag)) {
          return new CategoryPartBottomSheetOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_part_bottom_sheet_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATFRAGMENT: {
        if ("layout/chat_fragment_0".equals(tag)) {
          return new ChatFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOSENSUBSCRIPTIONCARD: {
        if ("layout/chosen_subscription_card_0".equals(tag)) {
          return new ChosenSubscriptionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chosen_subscription_card is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTINPUTBAR: {
        if ("layout/comment_input_bar_0".equals(tag)) {
          return new CommentInputBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_input_bar is invalid. Received: " + tag);
      }
      // crash_detection_fragment, id 24. Like every case, it passes the DataBindingComponent
      // through unchanged to the constructor and adds nothing of its own.
      case  LAYOUT_CRASHDETECTIONFRAGMENT: {
        if ("layout/crash_detection_fragment_0".equals(tag)) {
          return new CrashDetectionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for crash_detection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMIZABLETEXTWITHICONHORIZONTAL: {
        if ("layout/customizable_text_with_icon_horizontal_0".equals(tag)) {
          return new CustomizableTextWithIconHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customizable_text_with_icon_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALSFRAGMENT: {
        if ("layout/deals_fragment_0".equals(tag)) {
          return new DealsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deals_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTAUTOCOMPLETEINPUT: {
        if ("layout/default_auto_complete_input_0".equals(tag)) {
          return new DefaultAutoCompleteInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_auto_complete_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTBUTTON: {
        if ("layout/default_button_0".equals(tag)) {
          return new DefaultButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button is invalid. Received: " + tag);
      }
      // default_button_new (29) accepts only "layout/default_button_new_0". A view of
      // default_button_new_2 carries "layout/default_button_new_2_0" and is routed to the next
      // case by its own id 30, not by tag similarity.
      case  LAYOUT_DEFAULTBUTTONNEW: {
        if ("layout/default_button_new_0".equals(tag)) {
          return new DefaultButtonNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button_new is invalid. Received: " + tag);
      }
      // Id 30. Here the suffix _0 follows the full name, including its own _2, so the accepted tag
      // is "layout/default_button_new_2_0".
      case  LAYOUT_DEFAULTBUTTONNEW2: {
        if ("layout/default_button_new_2_0".equals(tag)) {
          return new DefaultButtonNew2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button_new_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTBUTTONTRANSPARENT: {
        if ("layout/default_button_transparent_0".equals(tag)) {
          return new DefaultButtonTransparentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_button_transparent is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTSOCIALFEEDTOOLBAR: {
        if ("layout/default_social_feed_toolbar_0".equals(tag)) {
          return new DefaultSocialFeedToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_social_feed_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTTEXTINPUT: {
        if ("layout/default_text_input_0".equals(tag)) {
          return new DefaultTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTTOOLBAR: {
        if ("layout/default_toolbar_0".equals(tag)) {
          return new DefaultToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
      }
      // The three alert layouts take ids 35, 36 and 37. Each needs its own exact tag, so one
      // alert's view cannot be bound with another alert's class.
      case  LAYOUT_DETECHTALERT: {
        if ("layout/detecht_alert_0".equals(tag)) {
          return new DetechtAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detecht_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DETECHTIMAGEALERT: {
        if ("layout/detecht_image_alert_0".equals(tag)) {
          return new DetechtImageAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detecht_image_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DETECHTTEXTINPUTALERT: {
        if ("layout/detecht_text_input_alert_0".equals(tag)) {
          return new DetechtTextInputAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detecht_text_input_alert is invalid. Received: " + tag);
      }
      // dt_text_input, id 38, built as DtTextInputBindingImpl. The tag is "layout/dt_text_input_0"
      // exactly as written.
      case  LAYOUT_DTTEXTINPUT: {
        if ("layout/dt_text_input_0".equals(tag)) {
          return new DtTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dt_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEFRAGMENT: {
        if ("layout/edit_profile_fragment_0".equals(tag)) {
          return new EditProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EMERGENCYSERVICESFRAGMENT: {
        if ("layout/emergency_services_fragment_0".equals(tag)) {
          return new EmergencyServicesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emergency_services_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESEARCHFRAGMENT: {
        if ("layout/favorite_search_fragment_0".equals(tag)) {
          return new FavoriteSearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITEWAYPOINTITEM: {
        if ("layout/favorite_waypoint_item_0".equals(tag)) {
          return new FavoriteWaypointItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_waypoint_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERROUTESFRAGMENT: {
        if ("layout/filter_routes_fragment_0".equals(tag)) {
          return new FilterRoutesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_routes_fragment is invalid. Received: " + tag);
      }
      // follow_safety_tracking_fragment, id 44, in block 0 because (44 - 1) / 50 = 0.
      case  LAYOUT_FOLLOWSAFETYTRACKINGFRAGMENT: {
        if ("layout/follow_safety_tracking_fragment_0".equals(tag)) {
          return new FollowSafetyTrackingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_safety_tracking_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPART: {
        if ("layout/fragment_add_part_0".equals(tag)) {
          return new FragmentAddPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_part is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONFLOW: {
        if ("layout/fragment_permission_flow_0".equals(tag)) {
          return new FragmentPermissionFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANNEDROUTE: {
        if ("layout/fragment_planned_route_0".equals(tag)) {
          return new FragmentPlannedRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_planned_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANNEDROUTENEWS: {
        if ("layout/fragment_planned_route_news_0".equals(tag)) {
          return new FragmentPlannedRouteNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_planned_route_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREMIUMLAUNCH: {
        if ("layout/fragment_premium_launch_0".equals(tag)) {
          return new FragmentPremiumLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_launch is invalid. Received: " + tag);
      }
      // Last case of block 0, id 50. The next layout, fragment_route_list with id 51, is handled
      // by internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTROUTE: {
        if ("layout/fragment_route_0".equals(tag)) {
          return new FragmentRouteBindingImpl(component, view);
        }
        // A wrong tag for id 50 throws here. The exception propagates out of getDataBinder, so no
        // partly built binding reaches the caller.
        throw new IllegalArgumentException("The tag for fragment_route is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here. getDataBinder sends only ids 1 to 50 to this
    // method and each of them has a case, so with the current tables this line is not reached from
    // there. If it were, getDataBinder would pass the null straight back.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for ids 51 to 100. The first case,
   * LAYOUT_FRAGMENTROUTELIST, is 51 and the last, LAYOUT_NEWPREMIUMPRICECARD, is 100, so the block
   * boundaries computed by (id - 1) / 50 fall exactly at this method's first and last cases.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: fragment_route_list has internal id 51. (51 - 1) / 50 = 1 sends it here, and the
      // tag "layout/fragment_route_list_0" yields a FragmentRouteListBindingImpl.
      case  LAYOUT_FRAGMENTROUTELIST: {
        if ("layout/fragment_route_list_0".equals(tag)) {
          return new FragmentRouteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTEMAPNEWS: {
        if ("layout/fragment_route_map_news_0".equals(tag)) {
          return new FragmentRouteMapNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_map_news is invalid. Received: " + tag);
      }
      // fragment_route_root (53) and fragment_routes_root (54) differ by one letter. Their tags
      // differ the same way, and each case accepts only its own.
      case  LAYOUT_FRAGMENTROUTEROOT: {
        if ("layout/fragment_route_root_0".equals(tag)) {
          return new FragmentRouteRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTESROOT: {
        if ("layout/fragment_routes_root_0".equals(tag)) {
          return new FragmentRoutesRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_routes_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTART: {
        if ("layout/fragment_start_0".equals(tag)) {
          return new FragmentStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      // fragment_tracked_and_planned_root, id 57. Any other tag, including another fragment's,
      // throws with this layout's name in the message.
      case  LAYOUT_FRAGMENTTRACKEDANDPLANNEDROOT: {
        if ("layout/fragment_tracked_and_planned_root_0".equals(tag)) {
          return new FragmentTrackedAndPlannedRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracked_and_planned_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADMENUROUTESROOT: {
        if ("layout/fragment_upload_menu_routes_root_0".equals(tag)) {
          return new FragmentUploadMenuRoutesRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_menu_routes_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLELIST: {
        if ("layout/fragment_vehicle_list_0".equals(tag)) {
          return new FragmentVehicleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
      }
      // Id 60. This case works only if the view really comes from fragment_voice_navigation_news,
      // because its tag must read "layout/fragment_voice_navigation_news_0".
      case  LAYOUT_FRAGMENTVOICENAVIGATIONNEWS: {
        if ("layout/fragment_voice_navigation_news_0".equals(tag)) {
          return new FragmentVoiceNavigationNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_navigation_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIENDBUTTON: {
        if ("layout/friend_button_0".equals(tag)) {
          return new FriendButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_button is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIENDPLACEHOLDER: {
        if ("layout/friend_placeholder_0".equals(tag)) {
          return new FriendPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_placeholder is invalid. Received: " + tag);
      }
      // friends_fragment, id 63. Its tag differs from friend_button (61) and friend_placeholder
      // (62), so all three are told apart even though their names overlap.
      case  LAYOUT_FRIENDSFRAGMENT: {
        if ("layout/friends_fragment_0".equals(tag)) {
          return new FriendsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friends_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENTEXTINPUTFRAGMENT: {
        if ("layout/fullscreen_text_input_fragment_0".equals(tag)) {
          return new FullscreenTextInputFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fullscreen_text_input_fragment is invalid. Received: " + tag);
      }
      // gallery_header (65) and gallery_header_emptytext (66) are separate layouts. equals rejects
      // the longer tag here, and that tag reaches its own case through id 66.
      case  LAYOUT_GALLERYHEADER: {
        if ("layout/gallery_header_0".equals(tag)) {
          return new GalleryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYHEADEREMPTYTEXT: {
        if ("layout/gallery_header_emptytext_0".equals(tag)) {
          return new GalleryHeaderEmptytextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_header_emptytext is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYPROFILEITEM: {
        if ("layout/gallery_profile_item_0".equals(tag)) {
          return new GalleryProfileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_profile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEADDIMAGEBUTTON: {
        if ("layout/garage_add_image_button_0".equals(tag)) {
          return new GarageAddImageButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_add_image_button is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEGALLERYFRAGMENT: {
        if ("layout/garage_gallery_fragment_0".equals(tag)) {
          return new GarageGalleryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_gallery_fragment is invalid. Received: " + tag);
      }
      // garage_header (70) and garage_header_emptytext (71) follow the same pattern as the gallery
      // headers: two ids, two exact tags, two binding classes.
      case  LAYOUT_GARAGEHEADER: {
        if ("layout/garage_header_0".equals(tag)) {
          return new GarageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GARAGEHEADEREMPTYTEXT: {
        if ("layout/garage_header_emptytext_0".equals(tag)) {
          return new GarageHeaderEmptytextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for garage_header_emptytext is invalid. Received: " + tag);
      }
      case  LAYOUT_GPSFRAGMENT: {
        if ("layout/gps_fragment_0".equals(tag)) {
          return new GpsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gps_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GPSINDICATOR: {
        if ("layout/gps_indicator_0".equals(tag)) {
          return new GpsIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gps_indicator is invalid. Received: " + tag);
      }
      // gps_info, id 74, in block 1 because (74 - 1) / 50 = 1.
      case  LAYOUT_GPSINFO: {
        if ("layout/gps_info_0".equals(tag)) {
          return new GpsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gps_info is invalid. Received: " + tag);
      }
      // ice_contact_fragment, id 75. It accepts "layout/ice_contact_fragment_0" and no other tag,
      // so a view from icecontacts_fragment sent with id 75 would throw.
      case  LAYOUT_ICECONTACTFRAGMENT: {
        if ("layout/ice_contact_fragment_0".equals(tag)) {
          return new IceContactFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_contact_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICEFORM: {
        if ("layout/ice_form_0".equals(tag)) {
          return new IceFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ICEFORMDEFAULTINPUT: {
        if ("layout/ice_form_default_input_0".equals(tag)) {
          return new IceFormDefaultInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_form_default_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ICESETTINGSFRAGMENT: {
        if ("layout/ice_settings_fragment_0".equals(tag)) {
          return new IceSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ice_settings_fragment is invalid. Received: " + tag);
      }
      // icecontacts_fragment, id 79, built as IcecontactsFragmentBindingImpl with that lower-case
      // spelling. The tag is "layout/icecontacts_fragment_0".
      case  LAYOUT_ICECONTACTSFRAGMENT: {
        if ("layout/icecontacts_fragment_0".equals(tag)) {
          return new IcecontactsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icecontacts_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICEDETAILFRAGMENT: {
        if ("layout/icedetail_fragment_0".equals(tag)) {
          return new IcedetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for icedetail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIVATEPROFILE: {
        if ("layout/item_private_profile_0".equals(tag)) {
          return new ItemPrivateProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_private_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LINECHARTLAYOUT: {
        if ("layout/line_chart_layout_0".equals(tag)) {
          return new LineChartLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_chart_layout is invalid. Received: " + tag);
      }
      // loading_button (83), loading_fragment (84) and loading_view_holder (85) are three layouts
      // with consecutive ids and unrelated binding classes.
      case  LAYOUT_LOADINGBUTTON: {
        if ("layout/loading_button_0".equals(tag)) {
          return new LoadingButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGFRAGMENT: {
        if ("layout/loading_fragment_0".equals(tag)) {
          return new LoadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGVIEWHOLDER: {
        if ("layout/loading_view_holder_0".equals(tag)) {
          return new LoadingViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENT: {
        if ("layout/map_fragment_0".equals(tag)) {
          return new MapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPROOTFRAGMENT: {
        if ("layout/map_root_fragment_0".equals(tag)) {
          return new MapRootFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_root_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSETTINGSFRAGMENT: {
        if ("layout/map_settings_fragment_0".equals(tag)) {
          return new MapSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPTYPESELECTOR: {
        if ("layout/map_type_selector_0".equals(tag)) {
          return new MapTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_type_selector is invalid. Received: " + tag);
      }
      // mapdetails_callout, id 90. The tag has no underscore between "map" and "details", matching
      // the resource name.
      case  LAYOUT_MAPDETAILSCALLOUT: {
        if ("layout/mapdetails_callout_0".equals(tag)) {
          return new MapdetailsCalloutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mapdetails_callout is invalid. Received: " + tag);
      }
      // mc_fragment, id 91, built as McFragmentBindingImpl. Only the exact tag
      // "layout/mc_fragment_0" passes.
      case  LAYOUT_MCFRAGMENT: {
        if ("layout/mc_fragment_0".equals(tag)) {
          return new McFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_fragment is invalid. Received: " + tag);
      }
      // mc_layout, id 92. This is a separate layout from mc_fragment, and the tags keep them
      // apart.
      case  LAYOUT_MCLAYOUT: {
        if ("layout/mc_layout_0".equals(tag)) {
          return new McLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHLYSTATISTICSLISTFRAGMENT: {
        if ("layout/monthly_statistics_list_fragment_0".equals(tag)) {
          return new MonthlyStatisticsListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_statistics_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONFRAGMENT: {
        if ("layout/navigation_fragment_0".equals(tag)) {
          return new NavigationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONINFOCARD: {
        if ("layout/navigation_info_card_0".equals(tag)) {
          return new NavigationInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_info_card is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFEATURECURVY: {
        if ("layout/new_feature_curvy_0".equals(tag)) {
          return new NewFeatureCurvyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_feature_curvy is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFEATURELANDSCAPE: {
        if ("layout/new_feature_landscape_0".equals(tag)) {
          return new NewFeatureLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_feature_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFEATURELONGPRESS: {
        if ("layout/new_feature_long_press_0".equals(tag)) {
          return new NewFeatureLongPressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_feature_long_press is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFEATURESOCIALFEED: {
        if ("layout/new_feature_social_feed_0".equals(tag)) {
          return new NewFeatureSocialFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_feature_social_feed is invalid. Received: " + tag);
      }
      // Last case of block 1, id 100. (100 - 1) / 50 = 1 places it here, and (101 - 1) / 50 = 2
      // places the next layout in method 2.
      case  LAYOUT_NEWPREMIUMPRICECARD: {
        if ("layout/new_premium_price_card_0".equals(tag)) {
          return new NewPremiumPriceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_premium_price_card is invalid. Received: " + tag);
      }
    }
    // With ids 51 to 100 all handled above, getDataBinder does not reach this line with the
    // current tables. It would return null for any other id passed in directly.
    return null;
  }

  /**
   * Same contract for ids 101 to 150. The cases run from onboarding_activity (101) to
   * social_feed_create_post_fragment (150).
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: onboarding_activity is id 101. (101 - 1) / 50 = 2 routes it here, and the tag
      // "layout/onboarding_activity_0" gives an OnboardingActivityBindingImpl.
      case  LAYOUT_ONBOARDINGACTIVITY: {
        if ("layout/onboarding_activity_0".equals(tag)) {
          return new OnboardingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGEDITPROFILEFRAGMENT: {
        if ("layout/onboarding_edit_profile_fragment_0".equals(tag)) {
          return new OnboardingEditProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_edit_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGFRAGMENT: {
        if ("layout/onboarding_fragment_0".equals(tag)) {
          return new OnboardingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTINPUTLAYOUT: {
        if ("layout/part_input_layout_0".equals(tag)) {
          return new PartInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_input_layout is invalid. Received: " + tag);
      }
      // part_item (105) and parts_header (106) have unrelated tags, so each binds only its own
      // layout's views.
      case  LAYOUT_PARTITEM: {
        if ("layout/part_item_0".equals(tag)) {
          return new PartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTSHEADER: {
        if ("layout/parts_header_0".equals(tag)) {
          return new PartsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parts_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONEPLACEMENTFRAGMENT: {
        if ("layout/phone_placement_fragment_0".equals(tag)) {
          return new PhonePlacementFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_placement_fragment is invalid. Received: " + tag);
      }
      // plan_route_fragment (108), plan_route_map_fragment (109) and planned_route_detail_fragment
      // (110) each need their own full tag. The shared prefix "layout/plan" gives no match on its
      // own.
      case  LAYOUT_PLANROUTEFRAGMENT: {
        if ("layout/plan_route_fragment_0".equals(tag)) {
          return new PlanRouteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_route_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANROUTEMAPFRAGMENT: {
        if ("layout/plan_route_map_fragment_0".equals(tag)) {
          return new PlanRouteMapFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_route_map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANNEDROUTEDETAILFRAGMENT: {
        if ("layout/planned_route_detail_fragment_0".equals(tag)) {
          return new PlannedRouteDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for planned_route_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMINFOFRAGMENT: {
        if ("layout/premium_info_fragment_0".equals(tag)) {
          return new PremiumInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMLIMITEDOFFERFRAGMENT: {
        if ("layout/premium_limited_offer_fragment_0".equals(tag)) {
          return new PremiumLimitedOfferFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_limited_offer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMPOPUPFRAGMENT: {
        if ("layout/premium_popup_fragment_0".equals(tag)) {
          return new PremiumPopupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_popup_fragment is invalid. Received: " + tag);
      }
      // premium_unsub_items (114) and premium_unsubscribe (115) share a prefix but are separate
      // cases with separate classes.
      case  LAYOUT_PREMIUMUNSUBITEMS: {
        if ("layout/premium_unsub_items_0".equals(tag)) {
          return new PremiumUnsubItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_unsub_items is invalid. Received: " + tag);
      }
      case  LAYOUT_PREMIUMUNSUBSCRIBE: {
        if ("layout/premium_unsubscribe_0".equals(tag)) {
          return new PremiumUnsubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_unsubscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_PREVIEWROUTEFRAGMENT: {
        if ("layout/preview_route_fragment_0".equals(tag)) {
          return new PreviewRouteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_route_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVATEPROFILEFRAGMENT: {
        if ("layout/private_profile_fragment_0".equals(tag)) {
          return new PrivateProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for private_profile_fragment is invalid. Received: " + tag);
      }
      // profile_fragment, id 118. It does not accept "layout/profile_fragment_old_0", which
      // belongs to id 119 in the next case.
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      // profile_fragment_old, id 119, built as ProfileFragmentOldBindingImpl.
      case  LAYOUT_PROFILEFRAGMENTOLD: {
        if ("layout/profile_fragment_old_0".equals(tag)) {
          return new ProfileFragmentOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment_old is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRIENDLIST: {
        if ("layout/profile_friend_list_0".equals(tag)) {
          return new ProfileFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_friend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEIMAGEFRAGMENT: {
        if ("layout/profile_image_fragment_0".equals(tag)) {
          return new ProfileImageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_image_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEROOTFRAGMENT: {
        if ("layout/profile_root_fragment_0".equals(tag)) {
          return new ProfileRootFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_root_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGLAYOUT: {
        if ("layout/rating_layout_0".equals(tag)) {
          return new RatingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEW: {
        if ("layout/recycler_view_0".equals(tag)) {
          return new RecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDEBUTTONLANDSCAPE: {
        if ("layout/ride_button_landscape_0".equals(tag)) {
          return new RideButtonLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ride_button_landscape is invalid. Received: " + tag);
      }
      // First of the six road type selector cases (ids 126 to 131). Each returns a different
      // BindingImpl class, so the tag must name the exact variant inflated.
      case  LAYOUT_ROADTYPESELECTOR: {
        if ("layout/road_type_selector_0".equals(tag)) {
          return new RoadTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORCURVYONLY: {
        if ("layout/road_type_selector_curvy_only_0".equals(tag)) {
          return new RoadTypeSelectorCurvyOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_curvy_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORFIXEDWIDTH: {
        if ("layout/road_type_selector_fixed_width_0".equals(tag)) {
          return new RoadTypeSelectorFixedWidthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_fixed_width is invalid. Received: " + tag);
      }
      // Id 129, the variant that combines "fixed_width" and "curvy_only". Its tag must contain
      // both parts in that order.
      case  LAYOUT_ROADTYPESELECTORFIXEDWIDTHCURVYONLY: {
        if ("layout/road_type_selector_fixed_width_curvy_only_0".equals(tag)) {
          return new RoadTypeSelectorFixedWidthCurvyOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_fixed_width_curvy_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ROADTYPESELECTORLANDSCAPE: {
        if ("layout/road_type_selector_landscape_0".equals(tag)) {
          return new RoadTypeSelectorLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_landscape is invalid. Received: " + tag);
      }
      // Id 131, the last selector variant, still in block 2 because (131 - 1) / 50 = 2.
      case  LAYOUT_ROADTYPESELECTORLANDSCAPECURVYONLY: {
        if ("layout/road_type_selector_landscape_curvy_only_0".equals(tag)) {
          return new RoadTypeSelectorLandscapeCurvyOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for road_type_selector_landscape_curvy_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEDETAILBOTTOM: {
        if ("layout/route_detail_bottom_0".equals(tag)) {
          return new RouteDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_detail_bottom is invalid. Received: " + tag);
      }
      // route_detail_fragment (133) and route_map_detail_fragment (134) are separate layouts with
      // separate tags.
      case  LAYOUT_ROUTEDETAILFRAGMENT: {
        if ("layout/route_detail_fragment_0".equals(tag)) {
          return new RouteDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEMAPDETAILFRAGMENT: {
        if ("layout/route_map_detail_fragment_0".equals(tag)) {
          return new RouteMapDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_map_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEPLACEHOLDER: {
        if ("layout/route_placeholder_0".equals(tag)) {
          return new RoutePlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTESETTINGSBOTTOMSHEET: {
        if ("layout/route_settings_bottom_sheet_0".equals(tag)) {
          return new RouteSettingsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_settings_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEUPLOADITEM: {
        if ("layout/route_upload_item_0".equals(tag)) {
          return new RouteUploadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_upload_item is invalid. Received: " + tag);
      }
      // routes_fragment, id 138. It is distinct from the route_* layouts above because of the
      // plural "routes" in both name and tag.
      case  LAYOUT_ROUTESFRAGMENT: {
        if ("layout/routes_fragment_0".equals(tag)) {
          return new RoutesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for routes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFETYTRACKINGFRAGMENT: {
        if ("layout/safety_tracking_fragment_0".equals(tag)) {
          return new SafetyTrackingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for safety_tracking_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFETYTRACKINGINFOFRAGMENT: {
        if ("layout/safety_tracking_info_fragment_0".equals(tag)) {
          return new SafetyTrackingInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for safety_tracking_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPLACEFRAGMENT: {
        if ("layout/search_place_fragment_0".equals(tag)) {
          return new SearchPlaceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_place_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SECONDARYBUTTON: {
        if ("layout/secondary_button_0".equals(tag)) {
          return new SecondaryButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTWAYPOINTBOTTOMSHEET: {
        if ("layout/select_waypoint_bottom_sheet_0".equals(tag)) {
          return new SelectWaypointBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_waypoint_bottom_sheet is invalid. Received: " + tag);
      }
      // settings_activity, id 144. The tag comparison is the same for activity and fragment
      // layouts; only the string decides.
      case  LAYOUT_SETTINGSACTIVITY: {
        if ("layout/settings_activity_0".equals(tag)) {
          return new SettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREBOTTOMSHEET: {
        if ("layout/share_bottom_sheet_0".equals(tag)) {
          return new ShareBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARELISTITEM: {
        if ("layout/share_list_item_0".equals(tag)) {
          return new ShareListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREROUTEFRAGMENT: {
        if ("layout/share_route_fragment_0".equals(tag)) {
          return new ShareRouteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_route_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARETOFRIENDSFRAGMENT: {
        if ("layout/share_to_friends_fragment_0".equals(tag)) {
          return new ShareToFriendsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_to_friends_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDCOMMENTSFRAGMENT: {
        if ("layout/social_feed_comments_fragment_0".equals(tag)) {
          return new SocialFeedCommentsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_comments_fragment is invalid. Received: " + tag);
      }
      // Last case of block 2, id 150. (150 - 1) / 50 = 2 keeps it here.
      case  LAYOUT_SOCIALFEEDCREATEPOSTFRAGMENT: {
        if ("layout/social_feed_create_post_fragment_0".equals(tag)) {
          return new SocialFeedCreatePostFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_create_post_fragment is invalid. Received: " + tag);
      }
    }
    // Ids 101 to 150 all have cases above, so getDataBinder does not reach this line with the
    // current tables.
    return null;
  }

  /**
   * Same contract for ids 151 to 176. getDataBinder's arithmetic would also route 177 to 200 here,
   * and such ids would need new cases in this switch.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: social_feed_fragment is id 151. (151 - 1) / 50 = 3 routes it here, and
      // "layout/social_feed_fragment_0" yields a SocialFeedFragmentBindingImpl.
      case  LAYOUT_SOCIALFEEDFRAGMENT: {
        if ("layout/social_feed_fragment_0".equals(tag)) {
          return new SocialFeedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDLIKESFRAGMENT: {
        if ("layout/social_feed_likes_fragment_0".equals(tag)) {
          return new SocialFeedLikesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_likes_fragment is invalid. Received: " + tag);
      }
      // social_feed_list (153) and social_feed_list_error_state (154) share a prefix but each
      // accepts only its own full tag.
      case  LAYOUT_SOCIALFEEDLIST: {
        if ("layout/social_feed_list_0".equals(tag)) {
          return new SocialFeedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDLISTERRORSTATE: {
        if ("layout/social_feed_list_error_state_0".equals(tag)) {
          return new SocialFeedListErrorStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_list_error_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDPOSTDETAILFRAGMENT: {
        if ("layout/social_feed_post_detail_fragment_0".equals(tag)) {
          return new SocialFeedPostDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_post_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALFEEDREPORTFRAGMENT: {
        if ("layout/social_feed_report_fragment_0".equals(tag)) {
          return new SocialFeedReportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_report_fragment is invalid. Received: " + tag);
      }
      // sos_fragment, id 157. The tag "layout/sos_fragment_0" is used as written.
      case  LAYOUT_SOSFRAGMENT: {
        if ("layout/sos_fragment_0".equals(tag)) {
          return new SosFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sos_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPEEDOMETER: {
        if ("layout/speedometer_0".equals(tag)) {
          return new SpeedometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for speedometer is invalid. Received: " + tag);
      }
      // statistics_item (159) and statistics_list_fragment (160) are separate layouts with
      // consecutive ids.
      case  LAYOUT_STATISTICSITEM: {
        if ("layout/statistics_item_0".equals(tag)) {
          return new StatisticsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for statistics_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATISTICSLISTFRAGMENT: {
        if ("layout/statistics_list_fragment_0".equals(tag)) {
          return new StatisticsListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for statistics_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONFRAGMENT: {
        if ("layout/subscription_fragment_0".equals(tag)) {
          return new SubscriptionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_fragment is invalid. Received: " + tag);
      }
      // subsription_card, id 162. The tag "layout/subsription_card_0" must stay identical to the
      // key on the matching InnerLayoutIdLookup line for both lookups to agree.
      case  LAYOUT_SUBSRIPTIONCARD: {
        if ("layout/subsription_card_0".equals(tag)) {
          return new SubsriptionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subsription_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SWITCHSETTING: {
        if ("layout/switch_setting_0".equals(tag)) {
          return new SwitchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for switch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTANDRADIOBUTTONITEM: {
        if ("layout/text_and_radio_button_item_0".equals(tag)) {
          return new TextAndRadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_and_radio_button_item is invalid. Received: " + tag);
      }
      // text_and_x_button_item, id 165. The single letter x is part of the literal tag and of the
      // class name TextAndXButtonItemBindingImpl.
      case  LAYOUT_TEXTANDXBUTTONITEM: {
        if ("layout/text_and_x_button_item_0".equals(tag)) {
          return new TextAndXButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_and_x_button_item is invalid. Received: " + tag);
      }
      // text_column (166) and text_column_ride_info (167) share a prefix. The shorter name's case
      // rejects the longer tag.
      case  LAYOUT_TEXTCOLUMN: {
        if ("layout/text_column_0".equals(tag)) {
          return new TextColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_column is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTCOLUMNRIDEINFO: {
        if ("layout/text_column_ride_info_0".equals(tag)) {
          return new TextColumnRideInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_column_ride_info is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTWITHICONHORIZONTAL: {
        if ("layout/text_with_icon_horizontal_0".equals(tag)) {
          return new TextWithIconHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_with_icon_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOVERTICALBUTTONS: {
        if ("layout/two_vertical_buttons_0".equals(tag)) {
          return new TwoVerticalButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_vertical_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_UNDERLINEDTEXTCOLUMN: {
        if ("layout/underlined_text_column_0".equals(tag)) {
          return new UnderlinedTextColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for underlined_text_column is invalid. Received: " + tag);
      }
      case  LAYOUT_USERCHECKMARKITEM: {
        if ("layout/user_checkmark_item_0".equals(tag)) {
          return new UserCheckmarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_checkmark_item is invalid. Received: " + tag);
      }
      // user_item (172) and user_row_item (173) differ only by "row". The exact comparison keeps
      // them apart.
      case  LAYOUT_USERITEM: {
        if ("layout/user_item_0".equals(tag)) {
          return new UserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERROWITEM: {
        if ("layout/user_row_item_0".equals(tag)) {
          return new UserRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSLISTFRAGMENT: {
        if ("layout/users_list_fragment_0".equals(tag)) {
          return new UsersListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for users_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VEHICLEITEM: {
        if ("layout/vehicle_item_0".equals(tag)) {
          return new VehicleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_item is invalid. Received: " + tag);
      }
      // Last case overall, id 176. (176 - 1) / 50 = 3, the highest block getDataBinder handles.
      case  LAYOUT_VEHICLELISTFRAGMENT: {
        if ("layout/vehicle_list_fragment_0".equals(tag)) {
          return new VehicleListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_list_fragment is invalid. Received: " + tag);
      }
    }
    // Ids 151 to 176 all have cases, so getDataBinder does not reach this line with the current
    // tables. An id from 177 to 200 added to the lookup without a case here would end at this
    // null.
    return null;
  }

  /**
   * Builds a binding for a single root view in three steps: translate layoutId, reject a missing
   * tag, then dispatch by block. It returns null when layoutId is not one of the 176 layouts here.
   * For a known layout it either returns a new binding or throws, so a view from the wrong layout
   * is never bound silently.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that is not in the array, SparseIntArray.get gives 0. That 0 fails the
    // check below, and the method returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unmapped layouts may carry no
      // tag at all without causing an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot match any case, so this throws instead
        // of returning null. Callers see null only for unknown layouts, a RuntimeException for a
        // missing tag, and an IllegalArgumentException for a wrong one.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids into blocks of 50: 1–50 → 0, 51–100 → 1, 101–150 → 2, 151–200
      // → 3. Example: vehicle_list_fragment is 176, and (176 - 1) / 50 = 3. Subtracting 1 keeps 50
      // in block 0; without it, 50 / 50 = 1 would send fragment_route to a method lacking its
      // case.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          // Block 0, ids 1 to 50, for example chat_fragment at 21.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1, ids 51 to 100, for example gps_info at 74.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Block 2, ids 101 to 150, for example settings_activity at 144.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Block 3, ids 151 to 176 in use, for example subsription_card at 162.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts. The switch has no default, so a known id of 201 or more, whose
    // block would be 4, would also end here with null.
    return null;
  }

  /**
   * The overload for a set of sibling root views. It validates the array and the first view's tag
   * the same way as the single-view form but builds nothing. Every path that does not throw
   * returns null, so callers get no binding from this method for any layout listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // A null or empty array returns at once, before the lookup, so views[0] below cannot go out
      // of bounds.
      return null;
    }
    // Same translation as the single-view overload. An unknown layoutId yields 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view throws, as in the single-view form. A tagged
        // one falls through to the null return, because no tag comparison or construction follows.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up the R.layout id for a tag string in InnerLayoutIdLookup. Both a null tag and an
   * unknown tag yield 0, so 0 means "no layout". Example: "layout/activity_main_0" gives
   * R.layout.activity_main, but "activity_main" without the prefix and suffix gives 0, since only
   * exact keys match.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gets 0 without touching InnerLayoutIdLookup, so such a call does not load that
      // holder class.
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer.
    // The 176-entry map is therefore built on the first call with a non-null tag, not when this
    // mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 before unboxing, so unknown tags never cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name through InnerBrLookup, where the known ids are 0 to
   * 78. SparseArray.get returns null for a missing key and no default is added, so an id outside
   * that range returns null. Examples: 0 → "_all", 46 → "onClick", 79 → null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call initializes the holder class InnerBrLookup and fills its
    // table; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding a new instance of
   * androidx.databinding.library.baseAdapters.DataBinderMapperImpl. Both the list and the instance
   * are created on every call, so changes a caller makes to the returned ArrayList do not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from numeric property ids to their names, filled when the class is first used by
   * convertBrIdToString. Ids run from 0 to 78 with no gaps, 79 entries in all. That matches the
   * capacity passed to the SparseArray and the range covered in convertBrIdToString's examples.
   */
  private static class InnerBrLookup {
    /**
     * 79 is the starting capacity and equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(79);

    static {
      // Key 1 is put before key 0. SparseArray keeps its keys sorted whatever the insertion order,
      // so this order does not change lookups. "StatisticsItem" keeps its capital letter; names
      // are returned exactly as stored.
      sKeys.put(1, "StatisticsItem");
      // Id 0 is "_all", the only name beginning with an underscore. convertBrIdToString(0) returns
      // it like any other entry.
      sKeys.put(0, "_all");
      sKeys.put(2, "actionDisabled");
      sKeys.put(3, "actionIcon");
      sKeys.put(4, "actionText");
      sKeys.put(5, "active");
      sKeys.put(6, "addText");
      sKeys.put(7, "address");
      sKeys.put(8, "alert");
      sKeys.put(9, "alertData");
      sKeys.put(10, "backgroundColor");
      sKeys.put(11, "backgroundDrawable");
      sKeys.put(12, "backgroundTintColorResource");
      sKeys.put(13, "bottomText");
      sKeys.put(14, "buttonText");
      sKeys.put(15, "checked");
      sKeys.put(16, "darkOnly");
      sKeys.put(17, "data");
      sKeys.put(18, "date");
      sKeys.put(19, "disabled");
      sKeys.put(20, "enabled");
      sKeys.put(21, "friend");
      sKeys.put(22, "friendStatus");
      sKeys.put(23, "hideAction");
      sKeys.put(24, "hideBackButton");
      sKeys.put(25, "hideBottomSeparator");
      sKeys.put(26, "hideToolbar");
      sKeys.put(27, "iceContact");
      sKeys.put(28, "iconDrawable");
      sKeys.put(29, "iconsOnly");
      sKeys.put(30, "isLandscape");
      sKeys.put(31, "isLight");
      sKeys.put(32, "isModal");
      sKeys.put(33, "isPlannedRoute");
      sKeys.put(34, "isPrivate");
      sKeys.put(35, "level");
      // Entry 36 keeps the underscore in "limited_offer", unlike the camel-case names around it.
      // Lookups return the string exactly as stored.
      sKeys.put(36, "limited_offer");
      sKeys.put(37, "listType");
      sKeys.put(38, "loading");
      sKeys.put(39, "mapType");
      sKeys.put(40, "model");
      sKeys.put(41, "name");
      sKeys.put(42, "onAddClick");
      sKeys.put(43, "onAddImageClick");
      // Id 44 is "onCLick", with a capital L, and id 46 is "onClick". These are two separate keys,
      // and each id returns only its own spelling.
      sKeys.put(44, "onCLick");
      sKeys.put(45, "onCheckedChangedListener");
      sKeys.put(46, "onClick");
      // Id 47, "onClickAction", and id 48, "onClickBack", are separate entries from 46. The table
      // has no prefix or partial matching; an id maps to exactly one string.
      sKeys.put(47, "onClickAction");
      sKeys.put(48, "onClickBack");
      sKeys.put(49, "onLeft");
      sKeys.put(50, "onRight");
      sKeys.put(51, "orientation");
      sKeys.put(52, "part");
      sKeys.put(53, "phoneNumber");
      sKeys.put(54, "placeholder");
      sKeys.put(55, "plannedRouteDistance");
      sKeys.put(56, "plannedRouteDuration");
      sKeys.put(57, "privatePost");
      sKeys.put(58, "query");
      sKeys.put(59, "roadType");
      sKeys.put(60, "savedNumber");
      sKeys.put(61, "showLink");
      sKeys.put(62, "showLinkImage");
      sKeys.put(63, "showLinkSkeleton");
      sKeys.put(64, "showMedia");
      sKeys.put(65, "smallFont");
      sKeys.put(66, "state");
      sKeys.put(67, "textColorResource");
      sKeys.put(68, "time");
      sKeys.put(69, "timeUnitText");
      sKeys.put(70, "title");
      sKeys.put(71, "topText");
      sKeys.put(72, "topTextFirst");
      sKeys.put(73, "topTextSecond");
      sKeys.put(74, "type");
      sKeys.put(75, "value");
      sKeys.put(76, "vehicle");
      sKeys.put(77, "viewModel");
      // The last entry, id 78. Any id above it, or any negative id, is absent and yields null from
      // convertBrIdToString.
      sKeys.put(78, "withElevation");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read only by getLayoutId. Its keys are the same
   * literals the switch methods compare against. If a key here differs from its case's tag,
   * getLayoutId and getDataBinder disagree about which tags exist.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 176 is the starting capacity and matches the number of layouts listed in this class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(176);

    static {
      // Every key has the form "layout/" + layout name + "_0" and maps to that layout's R.layout
      // value. getLayoutId returns that value unchanged, not an internal id.
      sKeys.put("layout/activity_feed_fragment_0", R.layout.activity_feed_fragment);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/add_contact_item_0", R.layout.add_contact_item);
      sKeys.put("layout/add_friend_item_0", R.layout.add_friend_item);
      sKeys.put("layout/add_ice_fragment_0", R.layout.add_ice_fragment);
      sKeys.put("layout/add_item_box_0", R.layout.add_item_box);
      sKeys.put("layout/add_waypoint_bottom_sheet_0", R.layout.add_waypoint_bottom_sheet);
      sKeys.put("layout/alarm_canceled_fragment_0", R.layout.alarm_canceled_fragment);
      sKeys.put("layout/alarm_fragment_0", R.layout.alarm_fragment);
      sKeys.put("layout/alarm_info_0", R.layout.alarm_info);
      sKeys.put("layout/alarm_triggered_fragment_0", R.layout.alarm_triggered_fragment);
      sKeys.put("layout/alert_dialog_with_edittext_0", R.layout.alert_dialog_with_edittext);
      sKeys.put("layout/all_users_fragment_0", R.layout.all_users_fragment);
      sKeys.put("layout/all_users_placeholder_0", R.layout.all_users_placeholder);
      sKeys.put("layout/battery_indicator_0", R.layout.battery_indicator);
      sKeys.put("layout/button_bottom_add_pages_0", R.layout.button_bottom_add_pages);
      sKeys.put("layout/button_with_icon_0", R.layout.button_with_icon);
      sKeys.put("layout/cancel_alarm_reason_item_0", R.layout.cancel_alarm_reason_item);
      sKeys.put("layout/category_part_bottom_sheet_option_item_0", R.layout.category_part_bottom_sheet_option_item);
      sKeys.put("layout/chat_fragment_0", R.layout.chat_fragment);
      sKeys.put("layout/chosen_subscription_card_0", R.layout.chosen_subscription_card);
      sKeys.put("layout/comment_input_bar_0", R.layout.comment_input_bar);
      sKeys.put("layout/crash_detection_fragment_0", R.layout.crash_detection_fragment);
      sKeys.put("layout/customizable_text_with_icon_horizontal_0", R.layout.customizable_text_with_icon_horizontal);
      sKeys.put("layout/deals_fragment_0", R.layout.deals_fragment);
      sKeys.put("layout/default_auto_complete_input_0", R.layout.default_auto_complete_input);
      sKeys.put("layout/default_button_0", R.layout.default_button);
      sKeys.put("layout/default_button_new_0", R.layout.default_button_new);
      // Key for default_button_new_2. The _0 follows the full name including its own _2, which
      // keeps it distinct from "layout/default_button_new_0" on the line above.
      sKeys.put("layout/default_button_new_2_0", R.layout.default_button_new_2);
      sKeys.put("layout/default_button_transparent_0", R.layout.default_button_transparent);
      sKeys.put("layout/default_social_feed_toolbar_0", R.layout.default_social_feed_toolbar);
      sKeys.put("layout/default_text_input_0", R.layout.default_text_input);
      sKeys.put("layout/default_toolbar_0", R.layout.default_toolbar);
      sKeys.put("layout/detecht_alert_0", R.layout.detecht_alert);
      sKeys.put("layout/detecht_image_alert_0", R.layout.detecht_image_alert);
      sKeys.put("layout/detecht_text_input_alert_0", R.layout.detecht_text_input_alert);
      sKeys.put("layout/dt_text_input_0", R.layout.dt_text_input);
      sKeys.put("layout/edit_profile_fragment_0", R.layout.edit_profile_fragment);
      sKeys.put("layout/emergency_services_fragment_0", R.layout.emergency_services_fragment);
      sKeys.put("layout/favorite_search_fragment_0", R.layout.favorite_search_fragment);
      sKeys.put("layout/favorite_waypoint_item_0", R.layout.favorite_waypoint_item);
      sKeys.put("layout/filter_routes_fragment_0", R.layout.filter_routes_fragment);
      sKeys.put("layout/follow_safety_tracking_fragment_0", R.layout.follow_safety_tracking_fragment);
      sKeys.put("layout/fragment_add_part_0", R.layout.fragment_add_part);
      sKeys.put("layout/fragment_permission_flow_0", R.layout.fragment_permission_flow);
      sKeys.put("layout/fragment_planned_route_0", R.layout.fragment_planned_route);
      sKeys.put("layout/fragment_planned_route_news_0", R.layout.fragment_planned_route_news);
      sKeys.put("layout/fragment_premium_launch_0", R.layout.fragment_premium_launch);
      sKeys.put("layout/fragment_route_0", R.layout.fragment_route);
      sKeys.put("layout/fragment_route_list_0", R.layout.fragment_route_list);
      sKeys.put("layout/fragment_route_map_news_0", R.layout.fragment_route_map_news);
      sKeys.put("layout/fragment_route_root_0", R.layout.fragment_route_root);
      sKeys.put("layout/fragment_routes_root_0", R.layout.fragment_routes_root);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_start_0", R.layout.fragment_start);
      sKeys.put("layout/fragment_tracked_and_planned_root_0", R.layout.fragment_tracked_and_planned_root);
      sKeys.put("layout/fragment_upload_menu_routes_root_0", R.layout.fragment_upload_menu_routes_root);
      sKeys.put("layout/fragment_vehicle_list_0", R.layout.fragment_vehicle_list);
      sKeys.put("layout/fragment_voice_navigation_news_0", R.layout.fragment_voice_navigation_news);
      sKeys.put("layout/friend_button_0", R.layout.friend_button);
      sKeys.put("layout/friend_placeholder_0", R.layout.friend_placeholder);
      sKeys.put("layout/friends_fragment_0", R.layout.friends_fragment);
      sKeys.put("layout/fullscreen_text_input_fragment_0", R.layout.fullscreen_text_input_fragment);
      sKeys.put("layout/gallery_header_0", R.layout.gallery_header);
      sKeys.put("layout/gallery_header_emptytext_0", R.layout.gallery_header_emptytext);
      sKeys.put("layout/gallery_profile_item_0", R.layout.gallery_profile_item);
      sKeys.put("layout/garage_add_image_button_0", R.layout.garage_add_image_button);
      sKeys.put("layout/garage_gallery_fragment_0", R.layout.garage_gallery_fragment);
      sKeys.put("layout/garage_header_0", R.layout.garage_header);
      sKeys.put("layout/garage_header_emptytext_0", R.layout.garage_header_emptytext);
      sKeys.put("layout/gps_fragment_0", R.layout.gps_fragment);
      sKeys.put("layout/gps_indicator_0", R.layout.gps_indicator);
      sKeys.put("layout/gps_info_0", R.layout.gps_info);
      sKeys.put("layout/ice_contact_fragment_0", R.layout.ice_contact_fragment);
      sKeys.put("layout/ice_form_0", R.layout.ice_form);
      sKeys.put("layout/ice_form_default_input_0", R.layout.ice_form_default_input);
      sKeys.put("layout/ice_settings_fragment_0", R.layout.ice_settings_fragment);
      // Key for icecontacts_fragment, separate from "layout/ice_contact_fragment_0" four lines
      // above. Each tag returns its own R.layout value.
      sKeys.put("layout/icecontacts_fragment_0", R.layout.icecontacts_fragment);
      sKeys.put("layout/icedetail_fragment_0", R.layout.icedetail_fragment);
      sKeys.put("layout/item_private_profile_0", R.layout.item_private_profile);
      sKeys.put("layout/line_chart_layout_0", R.layout.line_chart_layout);
      sKeys.put("layout/loading_button_0", R.layout.loading_button);
      sKeys.put("layout/loading_fragment_0", R.layout.loading_fragment);
      sKeys.put("layout/loading_view_holder_0", R.layout.loading_view_holder);
      sKeys.put("layout/map_fragment_0", R.layout.map_fragment);
      sKeys.put("layout/map_root_fragment_0", R.layout.map_root_fragment);
      sKeys.put("layout/map_settings_fragment_0", R.layout.map_settings_fragment);
      sKeys.put("layout/map_type_selector_0", R.layout.map_type_selector);
      // Key for mapdetails_callout, spelled exactly as in its switch case, so getLayoutId and
      // getDataBinder agree on this layout.
      sKeys.put("layout/mapdetails_callout_0", R.layout.mapdetails_callout);
      sKeys.put("layout/mc_fragment_0", R.layout.mc_fragment);
      sKeys.put("layout/mc_layout_0", R.layout.mc_layout);
      sKeys.put("layout/monthly_statistics_list_fragment_0", R.layout.monthly_statistics_list_fragment);
      sKeys.put("layout/navigation_fragment_0", R.layout.navigation_fragment);
      sKeys.put("layout/navigation_info_card_0", R.layout.navigation_info_card);
      sKeys.put("layout/new_feature_curvy_0", R.layout.new_feature_curvy);
      sKeys.put("layout/new_feature_landscape_0", R.layout.new_feature_landscape);
      sKeys.put("layout/new_feature_long_press_0", R.layout.new_feature_long_press);
      sKeys.put("layout/new_feature_social_feed_0", R.layout.new_feature_social_feed);
      sKeys.put("layout/new_premium_price_card_0", R.layout.new_premium_price_card);
      sKeys.put("layout/onboarding_activity_0", R.layout.onboarding_activity);
      sKeys.put("layout/onboarding_edit_profile_fragment_0", R.layout.onboarding_edit_profile_fragment);
      sKeys.put("layout/onboarding_fragment_0", R.layout.onboarding_fragment);
      sKeys.put("layout/part_input_layout_0", R.layout.part_input_layout);
      sKeys.put("layout/part_item_0", R.layout.part_item);
      sKeys.put("layout/parts_header_0", R.layout.parts_header);
      sKeys.put("layout/phone_placement_fragment_0", R.layout.phone_placement_fragment);
      sKeys.put("layout/plan_route_fragment_0", R.layout.plan_route_fragment);
      sKeys.put("layout/plan_route_map_fragment_0", R.layout.plan_route_map_fragment);
      sKeys.put("layout/planned_route_detail_fragment_0", R.layout.planned_route_detail_fragment);
      sKeys.put("layout/premium_info_fragment_0", R.layout.premium_info_fragment);
      sKeys.put("layout/premium_limited_offer_fragment_0", R.layout.premium_limited_offer_fragment);
      sKeys.put("layout/premium_popup_fragment_0", R.layout.premium_popup_fragment);
      sKeys.put("layout/premium_unsub_items_0", R.layout.premium_unsub_items);
      sKeys.put("layout/premium_unsubscribe_0", R.layout.premium_unsubscribe);
      sKeys.put("layout/preview_route_fragment_0", R.layout.preview_route_fragment);
      sKeys.put("layout/private_profile_fragment_0", R.layout.private_profile_fragment);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      // profile_fragment_old has its own key. getLayoutId with "layout/profile_fragment_0" returns
      // R.layout.profile_fragment, never the _old layout.
      sKeys.put("layout/profile_fragment_old_0", R.layout.profile_fragment_old);
      sKeys.put("layout/profile_friend_list_0", R.layout.profile_friend_list);
      sKeys.put("layout/profile_image_fragment_0", R.layout.profile_image_fragment);
      sKeys.put("layout/profile_root_fragment_0", R.layout.profile_root_fragment);
      sKeys.put("layout/rating_layout_0", R.layout.rating_layout);
      sKeys.put("layout/recycler_view_0", R.layout.recycler_view);
      sKeys.put("layout/ride_button_landscape_0", R.layout.ride_button_landscape);
      sKeys.put("layout/road_type_selector_0", R.layout.road_type_selector);
      sKeys.put("layout/road_type_selector_curvy_only_0", R.layout.road_type_selector_curvy_only);
      sKeys.put("layout/road_type_selector_fixed_width_0", R.layout.road_type_selector_fixed_width);
      // The longest road type selector key. Its string must stay identical to the tag literal in
      // its switch case (internal id 129).
      sKeys.put("layout/road_type_selector_fixed_width_curvy_only_0", R.layout.road_type_selector_fixed_width_curvy_only);
      sKeys.put("layout/road_type_selector_landscape_0", R.layout.road_type_selector_landscape);
      sKeys.put("layout/road_type_selector_landscape_curvy_only_0", R.layout.road_type_selector_landscape_curvy_only);
      sKeys.put("layout/route_detail_bottom_0", R.layout.route_detail_bottom);
      sKeys.put("layout/route_detail_fragment_0", R.layout.route_detail_fragment);
      sKeys.put("layout/route_map_detail_fragment_0", R.layout.route_map_detail_fragment);
      sKeys.put("layout/route_placeholder_0", R.layout.route_placeholder);
      sKeys.put("layout/route_settings_bottom_sheet_0", R.layout.route_settings_bottom_sheet);
      sKeys.put("layout/route_upload_item_0", R.layout.route_upload_item);
      sKeys.put("layout/routes_fragment_0", R.layout.routes_fragment);
      sKeys.put("layout/safety_tracking_fragment_0", R.layout.safety_tracking_fragment);
      sKeys.put("layout/safety_tracking_info_fragment_0", R.layout.safety_tracking_info_fragment);
      sKeys.put("layout/search_place_fragment_0", R.layout.search_place_fragment);
      sKeys.put("layout/secondary_button_0", R.layout.secondary_button);
      sKeys.put("layout/select_waypoint_bottom_sheet_0", R.layout.select_waypoint_bottom_sheet);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/share_bottom_sheet_0", R.layout.share_bottom_sheet);
      sKeys.put("layout/share_list_item_0", R.layout.share_list_item);
      sKeys.put("layout/share_route_fragment_0", R.layout.share_route_fragment);
      sKeys.put("layout/share_to_friends_fragment_0", R.layout.share_to_friends_fragment);
      sKeys.put("layout/social_feed_comments_fragment_0", R.layout.social_feed_comments_fragment);
      sKeys.put("layout/social_feed_create_post_fragment_0", R.layout.social_feed_create_post_fragment);
      sKeys.put("layout/social_feed_fragment_0", R.layout.social_feed_fragment);
      sKeys.put("layout/social_feed_likes_fragment_0", R.layout.social_feed_likes_fragment);
      sKeys.put("layout/social_feed_list_0", R.layout.social_feed_list);
      sKeys.put("layout/social_feed_list_error_state_0", R.layout.social_feed_list_error_state);
      sKeys.put("layout/social_feed_post_detail_fragment_0", R.layout.social_feed_post_detail_fragment);
      sKeys.put("layout/social_feed_report_fragment_0", R.layout.social_feed_report_fragment);
      sKeys.put("layout/sos_fragment_0", R.layout.sos_fragment);
      sKeys.put("layout/speedometer_0", R.layout.speedometer);
      sKeys.put("layout/statistics_item_0", R.layout.statistics_item);
      sKeys.put("layout/statistics_list_fragment_0", R.layout.statistics_list_fragment);
      sKeys.put("layout/subscription_fragment_0", R.layout.subscription_fragment);
      // Key for subsription_card, kept in the same spelling as the tag literal in its case and the
      // resource name, so all the lookups still connect.
      sKeys.put("layout/subsription_card_0", R.layout.subsription_card);
      sKeys.put("layout/switch_setting_0", R.layout.switch_setting);
      sKeys.put("layout/text_and_radio_button_item_0", R.layout.text_and_radio_button_item);
      sKeys.put("layout/text_and_x_button_item_0", R.layout.text_and_x_button_item);
      sKeys.put("layout/text_column_0", R.layout.text_column);
      sKeys.put("layout/text_column_ride_info_0", R.layout.text_column_ride_info);
      sKeys.put("layout/text_with_icon_horizontal_0", R.layout.text_with_icon_horizontal);
      sKeys.put("layout/two_vertical_buttons_0", R.layout.two_vertical_buttons);
      sKeys.put("layout/underlined_text_column_0", R.layout.underlined_text_column);
      sKeys.put("layout/user_checkmark_item_0", R.layout.user_checkmark_item);
      sKeys.put("layout/user_item_0", R.layout.user_item);
      sKeys.put("layout/user_row_item_0", R.layout.user_row_item);
      sKeys.put("layout/users_list_fragment_0", R.layout.users_list_fragment);
      sKeys.put("layout/vehicle_item_0", R.layout.vehicle_item);
      // The last of the 176 keys, mapping "layout/vehicle_list_fragment_0" to
      // R.layout.vehicle_list_fragment, whose internal id 176 sits at the top of block 3.
      sKeys.put("layout/vehicle_list_fragment_0", R.layout.vehicle_list_fragment);
    }
  }
}
