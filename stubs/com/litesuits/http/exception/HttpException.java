// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

/**
 * Base of the failures reported to HttpListener.onFailure.
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
