package com.zaldalor.aagxsjpcall;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zaldalor.aagxsjpcall";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prodUniversal";

  public static final int VERSION_CODE = 1000;

  public static final String VERSION_NAME = "1.0.0.0";

  // Field from product flavor: prod
  public static final String FLAVOR_environment = "prod";

  // Field from product flavor: universal
  public static final String FLAVOR_abi = "universal";

  public static final String BASE_URL = "https://backend.example/";
}
