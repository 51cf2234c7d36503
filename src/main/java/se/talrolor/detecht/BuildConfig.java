package se.talrolor.detecht;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "se.talrolor.detecht";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.7.7";
  public static final int VERSION_CODE = 30707;
}
