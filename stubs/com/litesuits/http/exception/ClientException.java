// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

/**
 * Kinds of failure on the app's side.
 */
public enum ClientException {
    UrlIsNull,
    SomeOtherException
}
