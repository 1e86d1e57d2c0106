/*
 * Wraps one VehicleTeamsBean in an unmodifiable holder that can be built only through getInstance,
 * which calls the private constructor.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class MessageWrap {

    public final VehicleTeamsBean message;

    public static MessageWrap getInstance(VehicleTeamsBean message) {
        return new MessageWrap(message);
    }

    private MessageWrap(VehicleTeamsBean message) {
        this.message = message;
    }
}
