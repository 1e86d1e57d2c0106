// Stand-in for ShareSDK's ShareSDK: no platform is configured (the app ships no ShareSDK.xml), so the list is
// empty; a platform asked for by name is one whose sign-in reports "not available".
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform[] getPlatformList() {
        return new Platform[0];
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
