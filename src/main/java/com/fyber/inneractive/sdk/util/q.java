package com.fyber.inneractive.sdk.util;

import java.lang.ref.WeakReference;

public final class q {
    /** The referent, or null when the reference or its referent is gone. */
    public static <T> T a(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
