// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

/**
 * Kinds of network failure.
 */
public enum NetException {
    NetworkNotAvailable,
    NetworkUnstable
}
