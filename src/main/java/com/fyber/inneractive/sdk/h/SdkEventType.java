package com.fyber.inneractive.sdk.h;

/**
 * SDK event types, each with the number that the event server receives.
 */
public enum SdkEventType {
    PMN_EVENT_PMN_PARSE_FAIL(80),
    PMN_EVENT_FILL_FROM_SERVER_AFTER_PARSER_VALIDATION(81),
    PMN_EVENT_REQUEST_NETWORK_TO_LOAD_AD(82),
    PMN_EVENT_AD_LOAD_FAILED(83),
    PMN_EVENT_AD_LOAD_SUCSSES(84),
    PMN_EVENT_AD_SHOW_REQUESTED(85),
    PMN_EVENT_AD_LOAD_FAILED_SDK(86),
    PMN_EVENT_AD_SHOW_FAILED(87),
    PMN_EVENT_AD_SHOW_SUCSSES(88);

    public final int number;

    SdkEventType(int number) {
        this.number = number;
    }
}
