/*
 * An enum with no constants, declared as the return type of AdRequest.a.
 */
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
}
