// Stand-in for the instant-run runtime's InstantReloadException, thrown by the first commit's
// instant-run hooks for an unknown method or constructor signature.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
