/*
 * Holds the two custom permission-name strings for this application id as compile-time constants.
 */
package com.velvenia.apk;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.velvenia.apkxqdzz.vivo.permission.KW_SDK_BROADCAST";
    public static final String TT_PANGOLIN = "com.velvenia.apkxqdzz.vivo.openadsdk.permission.TT_PANGOLIN";
  }
}
