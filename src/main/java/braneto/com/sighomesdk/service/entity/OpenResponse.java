package braneto.com.sighomesdk.service.entity;

/**
 * A new-protocol reply read as the answer to an open (0x67). The layout of BleResponse:
 * <pre>
 * [0] seq  [1] len  [2] cmd  [3] op  [4..7] time (big-endian)  [8] battery  [9] errcode
 * [10..]   data: for 0x67 the lock's version, ASCII, up to 12 bytes, zero-padded
 * </pre>
 * errcode 0 is success, 128 an invalid key. The same class reads the 0x77 (get AES) reply,
 * whose data is the 16-byte encrypted dynamic key, and the 0x66 alarm reply (errcode only).
 */
public class OpenResponse extends BleResponse {
    public String version;

    public static OpenResponse toDeviceInitResponse(byte[] data) {
        if (data == null) {
            return null;
        }
        OpenResponse response = new OpenResponse();
        response.toResponse(data);
        return response;
    }

    @Override
    public void toResponse(byte[] data) {
        super.toResponse(data);
        int end = 0;
        while (end < customData.length && end < 12 && customData[end] != 0) {
            end++;
        }
        this.version = new String(customData, 0, end);
    }
}
