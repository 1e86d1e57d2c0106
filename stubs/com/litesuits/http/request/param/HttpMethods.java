// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get,
    Post,
    Delete
}
