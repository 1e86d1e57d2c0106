// Stand-in for ShareSDK's CustomPlatform: the base of platforms an app defines itself.
package cn.sharesdk.framework;

public abstract class CustomPlatform extends Platform {

    protected CustomPlatform(String name) {
        super(name);
    }
}
