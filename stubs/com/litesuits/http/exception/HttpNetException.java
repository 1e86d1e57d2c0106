// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

/**
 * A failure to reach the server: no network, or the connection failed.
 */
public class HttpNetException extends HttpException {
    private NetException exceptionType;

    public HttpNetException(NetException exceptionType, Throwable cause) {
        super(exceptionType.name(), cause);
        this.exceptionType = exceptionType;
    }

    public NetException getExceptionType() {
        return exceptionType;
    }
}
