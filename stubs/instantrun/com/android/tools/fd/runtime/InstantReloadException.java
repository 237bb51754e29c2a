// Stand-in for the instant-run runtime's InstantReloadException, thrown by the instrumented
// classes' instant-run hooks for an unknown method or constructor signature.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
