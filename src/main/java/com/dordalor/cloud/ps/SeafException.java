package com.dordalor.cloud.ps;

/**
 * A failed server call: the HTTP status, or -1 when the server could not be reached.
 */
public class SeafException extends Exception {
    private final int code;

    public SeafException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
