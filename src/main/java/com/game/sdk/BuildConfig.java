package com.game.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static String APPLICATION_ID = "com.game.sdk";
    public final static String FLAVOR = "yxf";
    public final static int VERSION_CODE = 55;
    public final static String VERSION_NAME = "5.5";
    public final static boolean DEBUG = false;
    public final static boolean DJV = false;
    public final static String last_time = "201912302058";
    public final static String BUILD_TYPE = "release";
    public final static String web_host_test = "https://sitpreview.gamesdk.example";
    public final static String web_host_online = "https://sdk4.gamesdk.example";
}
