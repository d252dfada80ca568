package lib.sdk.common.utils;

import java.util.UUID;

/** A device id for request headers: one random UUID per process. */
public enum DeviceIdentifier {
    INSTANCE;

    private final String deviceId = UUID.randomUUID().toString();

    public String getDeviceId() {
        return deviceId;
    }
}
