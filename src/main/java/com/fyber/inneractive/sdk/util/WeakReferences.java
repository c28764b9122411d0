package com.fyber.inneractive.sdk.util;

import java.lang.ref.WeakReference;

public final class WeakReferences {
    /** The referent, or null when the reference or its referent is gone. */
    public static <T> T get(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
