// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

/**
 * Kinds of HTTP error status: 5xx is ServerInnerError, any other ServerRejectClient.
 */
public enum ServerException {
    ServerInnerError,
    ServerRejectClient
}
