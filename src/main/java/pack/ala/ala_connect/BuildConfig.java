package pack.ala.ala_connect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "pack.ala.ala_connect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pub";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "2.1.10";
  // Fields from default config.
  public static final boolean LEO_DEBUG = false;
}
