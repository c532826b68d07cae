package com.evneno.reblasts;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evneno.reblasts";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "evneno";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "4.0.1";
}
