package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

/**
 * Base of the server answers: the status code (200 on success) and the server's message.
 * Subclasses add the result they carry.
 */
public class BaseModel implements Serializable {
    public int status;
    public String message;
}
