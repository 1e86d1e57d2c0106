// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

import com.litesuits.http.data.HttpStatus;

/**
 * The server answered with an HTTP error status.
 */
public class HttpServerException extends HttpException {
    private ServerException exceptionType;
    private HttpStatus httpStatus;

    public HttpServerException(HttpStatus httpStatus) {
        this(httpStatus.getCode() >= 500 ? ServerException.ServerInnerError : ServerException.ServerRejectClient,
                httpStatus);
    }

    private HttpServerException(ServerException exceptionType, HttpStatus httpStatus) {
        super(exceptionType.name() + ": " + httpStatus, null);
        this.exceptionType = exceptionType;
        this.httpStatus = httpStatus;
    }

    public ServerException getExceptionType() {
        return exceptionType;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
