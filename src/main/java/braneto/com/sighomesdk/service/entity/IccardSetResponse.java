/*
 * Reads a card-set payload as a count byte followed by that many card bytes, stored as hex text
 * via StringUtils.bytesToHexString.
 */
package braneto.com.sighomesdk.service.entity;

import braneto.com.sighomesdk.common.StringUtils;

public class IccardSetResponse extends BleResponse {
    public String iccard;
    public int cardnum;

    public static IccardSetResponse toIccardSetResponse(byte[] data) {
        if (data == null) {
            return null;
        }
        IccardSetResponse response = new IccardSetResponse();
        response.toResponse(data);
        return response;
    }

    @Override
    public void toResponse(byte[] data) {
        super.toResponse(data);

        if (customData != null && customData.length > 0) {
            // The count must not exceed the bytes after it, e.g. count 4 needs at least 5 payload
            // bytes, or arraycopy throws. An empty payload leaves iccard null and cardnum 0.
            cardnum = customData[0];
            byte[] iccardbytes = new byte[cardnum];
            System.arraycopy(customData, 1, iccardbytes, 0, cardnum);
            this.iccard = StringUtils.bytesToHexString(iccardbytes);
        }
    }

}
