/*
 * Recognises alert notifications by tag and holds the channel id, name, description and sound
 * resource name that DelegationService uses when it posts them itself.
 */
package com.syrelin.app;

/**
 * Shared alert notification vocabulary used by DelegationService.
 */
public final class AlertTags {

    /** Tag fragments marking a notify as an alert. */
    private static final String[] PREFIXES = { "ma-alert-", "ma-ring-" };

    /** Dedicated alert channel, separate from the TWA default channel. */
    public static final String CHANNEL_ID = "ma_alerts_v1";
    public static final String CHANNEL_NAME = "Alerts";
    public static final String CHANNEL_DESCRIPTION =
        "Price, line and indicator alerts, with the Tickerfield alert sound";

    /** res/raw resource backing the channel sound on O+ (pre-O banners set it per notify). */
    public static final String SOUND = "syrelin_alert";

    private AlertTags() {}

    /**
     * A prefix may sit anywhere in the tag, so "x-ma-ring-5" counts as an alert; null or empty
     * tags never do.
     */
    public static boolean isAlert(String tag) {
        if (tag == null || tag.isEmpty()) return false;
        for (String prefix : PREFIXES) {
            if (tag.contains(prefix)) return true;
        }
        return false;
    }
}
