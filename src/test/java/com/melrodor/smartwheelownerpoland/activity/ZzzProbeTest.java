package com.melrodor.smartwheelownerpoland.activity;
public class ZzzProbeTest {
    @org.junit.Test public void hook() {
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int status) {
                System.err.println("EXITPROBE at " + System.nanoTime());
                throw new SecurityException("no exit");
            }
        });
    }
}
