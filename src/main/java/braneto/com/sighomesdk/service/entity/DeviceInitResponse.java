/*
 * Decodes a device init payload that follows the common header: a 12-byte version string, a
 * 15-byte IMEI at offset 12, a 15-byte IMSI at offset 27 and an optional flag byte at offset 42.
 */
package braneto.com.sighomesdk.service.entity;

public class DeviceInitResponse extends BleResponse {
    public String version;
    public String imei;
    public String imsi;

    public int isNBInit;

    public static DeviceInitResponse toDeviceInitResponse(byte[] data) {
        if (data == null) {
            return null;
        }
        DeviceInitResponse response = new DeviceInitResponse();
        response.toResponse(data);
        return response;
    }

    @Override
    public void toResponse(byte[] data) {
        super.toResponse(data);

        // Payloads under 42 bytes return here, leaving version, imei and imsi null and isNBInit 0.
        if (customData == null || customData.length < 42) {
            return;
        }

        byte[] b = new byte[12];
        System.arraycopy(customData, 0, b, 0, b.length);
        this.version = new String(b);

        b = new byte[15];
        System.arraycopy(customData, 12, b, 0, b.length);
        int imeiAll = 0;
        // A zero byte sum marks an unset field, so fifteen 0x00 bytes give an empty string instead
        // of NUL characters.
        for (byte aB : b) {
            imeiAll += aB;
        }
        if (imeiAll != 0) {
            this.imei = new String(b);
        } else {
            this.imei = "";
        }



        b = new byte[15];
        System.arraycopy(customData, 27, b, 0, b.length);
        int imsiAll = 0;
        for (byte aB : b) {
            imsiAll += aB;
        }
        if (imsiAll != 0) {
            this.imsi = new String(b);
        } else {
            this.imsi = "";
        }

        // The flag byte is optional: a payload of exactly 42 bytes yields 0.
        if (customData.length > 42) {
            this.isNBInit = customData[42];
        } else {
            this.isNBInit = 0;
        }
    }
}
