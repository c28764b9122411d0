/*
 * An empty request type, taken by AdRequest.a and the SdkEvent.Builder constructor.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
}
