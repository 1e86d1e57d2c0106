// Stand-in for ShareSDK's PlatformDb: the signed-in account's data; empty, since no one can sign in here.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userName;
    private String userIcon;
    private String userGender;

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
