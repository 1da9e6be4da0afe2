package br.com.brarara.fisherman;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.brarara.fisherman";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.27";
  public static final int VERSION_CODE = Integer.parseInt("34");
}
