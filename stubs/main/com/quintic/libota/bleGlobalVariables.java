package com.quintic.libota;

import java.util.UUID;

/**
 * Stand-in for Quintic libota's bleGlobalVariables (not served here): the OTA service a device
 * offers, the characteristic the image is written to (both UUIDs are this stand-in's own), and
 * the results of the OTA calls.
 */
public class bleGlobalVariables {
    public static final UUID UUID_QUINTIC_OTA_SERVICE = UUID.fromString("868a70fd-ec2d-4ce6-befe-cc1801451df0");
    public static final UUID UUID_OTA_DATA_CHARACTERISTIC = UUID.fromString("ab1768f8-c8be-42d8-9223-ede27f25d606");

    public enum otaResult {
        OTA_RESULT_SUCCESS,
        OTA_RESULT_FILE_ERROR,
        OTA_RESULT_WRITE_ERROR,
        OTA_RESULT_STOPPED
    }
}
