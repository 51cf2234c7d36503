/*
 * Maps each binding property name to a fixed int, counting up by one with no gaps from 0 to 79, so
 * each name has a distinct value. The fields are compile-time constants, so Java copies their
 * values into any code that reads them, and renumbering one means recompiling that code too. The
 * class holds only these constants, with no methods or state.
 */
package se.talrolor.detecht;

/**
 * A utility class for Data Binding to provide constant binding IDs.
 */
 @SuppressWarnings("UnusedDeclaration")
public class BR {
  /**
   * _all takes 0, below every named property, so it never equals a named id.
   */
  public static final int _all = 0;

  /**
   * The names are sorted with uppercase before lowercase, as in character-code order, which is why
   * StatisticsItem gets 1 ahead of actionDisabled at 2.
   */
  public static final int StatisticsItem = 1;

  public static final int actionDisabled = 2;

  public static final int actionIcon = 3;

  public static final int actionText = 4;

  public static final int active = 5;

  public static final int addText = 6;

  public static final int address = 7;

  public static final int alert = 8;

  public static final int alertData = 9;

  public static final int backgroundColor = 10;

  public static final int backgroundDrawable = 11;

  public static final int backgroundTintColorResource = 12;

  public static final int bottomText = 13;

  public static final int buttonText = 14;

  public static final int checked = 15;

  public static final int darkOnly = 16;

  public static final int data = 17;

  public static final int date = 18;

  public static final int disabled = 19;

  public static final int enabled = 20;

  public static final int friend = 21;

  public static final int friendStatus = 22;

  public static final int hideAction = 23;

  public static final int hideBackButton = 24;

  public static final int hideBottomSeparator = 25;

  public static final int hideToolbar = 26;

  public static final int iceContact = 27;

  public static final int iconDrawable = 28;

  public static final int iconsOnly = 29;

  public static final int isLandscape = 30;

  public static final int isLight = 31;

  public static final int isModal = 32;

  public static final int isPlannedRoute = 33;

  public static final int isPrivate = 34;

  public static final int level = 35;

  public static final int limited_offer = 36;

  public static final int listType = 37;

  public static final int loading = 38;

  public static final int mapType = 39;

  public static final int model = 40;

  public static final int name = 41;

  public static final int onAddClick = 42;

  public static final int onAddImageClick = 43;

  /**
   * onCLick (44) and onClick (46) differ only in letter case, yet each has its own id, so matching
   * on one name does not match the other.
   */
  public static final int onCLick = 44;

  public static final int onCheckedChangedListener = 45;

  public static final int onClick = 46;

  public static final int onClickAction = 47;

  public static final int onClickBack = 48;

  public static final int onLeft = 49;

  public static final int onRight = 50;

  public static final int orientation = 51;

  public static final int part = 52;

  public static final int phoneNumber = 53;

  public static final int placeholder = 54;

  public static final int plannedRouteDistance = 55;

  public static final int plannedRouteDuration = 56;

  public static final int privatePost = 57;

  public static final int query = 58;

  /**
   * Names stay in sorted order here too, so roadType at 59 comes just after query at 58.
   */
  public static final int roadType = 59;

  public static final int savedNumber = 60;

  public static final int showLink = 61;

  public static final int showLinkImage = 62;

  public static final int showLinkSkeleton = 63;

  public static final int showMedia = 64;

  public static final int smallFont = 65;

  public static final int state = 66;

  public static final int textColorResource = 67;

  public static final int time = 68;

  public static final int timeUnitText = 69;

  public static final int title = 70;

  public static final int topText = 71;

  public static final int topTextFirst = 72;

  public static final int topTextSecond = 73;

  public static final int type = 74;

  public static final int value = 75;

  public static final int vehicle = 76;

  public static final int viewModel = 77;

  public static final int withElevation = 78;

  /**
   * item breaks the sorted order and takes 79, the number after withElevation's 78, so the next
   * new constant must use 80 or any number not yet taken.
   */
  public static final int item = 79;
}
