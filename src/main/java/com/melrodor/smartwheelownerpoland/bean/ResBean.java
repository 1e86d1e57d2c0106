package com.melrodor.smartwheelownerpoland.bean;

/**
 * A server answer read before its result is known: the status code and the result left as raw
 * JSON text, which the caller parses into its own type.
 */
public class ResBean {
    public int status;
    public String message;
    public String result;
}
