// Stand-in for the instant-run runtime's IncrementalChange: the hook that the instrumented
// classes call when a hot-swapped patch is installed. Nothing in this program installs one.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String id, Object... args);
}
