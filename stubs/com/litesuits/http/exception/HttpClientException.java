// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.exception;

/**
 * A failure on the app's side: no URL, or an answer that cannot be parsed.
 */
public class HttpClientException extends HttpException {
    private ClientException exceptionType;

    public HttpClientException(ClientException exceptionType, Throwable cause) {
        super(exceptionType.name(), cause);
        this.exceptionType = exceptionType;
    }

    public ClientException getExceptionType() {
        return exceptionType;
    }
}
