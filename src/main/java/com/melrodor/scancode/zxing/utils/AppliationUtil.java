package com.melrodor.scancode.zxing.utils;

/**
 * Memory figures for the scan module. FREE_MEMORY is the memory, in MB, that this process may
 * still allocate, taken when the class is first used; BitmapUtil keeps decoded pictures within
 * three quarters of it.
 */
public class AppliationUtil {
    public static final long FREE_MEMORY;

    static {
        Runtime runtime = Runtime.getRuntime();
        FREE_MEMORY = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / 1048576L;
    }
}
