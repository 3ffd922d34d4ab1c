package braneto.com.sighomesdk.utils;

/**
 * The first bytes of an old-protocol frame, written to characteristic
 * d44bc439-abfd-45a2-b575-925416129901 (or ...9906 without response for master OTA data).
 * A command's payload is cut into 16-byte fragments; each fragment goes in its own write:
 * <pre>
 * byte 0  header    bits 7-5 protocol version (always 0)
 *                   bit 4    1 when the command has more than one fragment (set on all of them)
 *                   bits 3-0 payload length of this fragment minus 1 (0-15)
 * byte 1  command   bit 7    1 = coded (getCmdidByte), 0 = plain (getUnCodeCmdidByte)
 *                   bit 6    0
 *                   bit 5    the command's option flag (getCmdidByte(id, true))
 *                   bits 4-0 command id (0-31)
 * byte 2  sequence  getFragmentid(): a counter that goes up by one for every fragment, 0-255
 * byte 3  index     the fragment's place in the command, from 0
 * byte 4- payload   1-16 bytes
 * </pre>
 * There is no checksum and no fragment count; a multi-fragment command is complete when the lock
 * has the payload size that command needs. The answer is the GATT status of each write.
 * "Coded" payloads are AES-ECB blocks (key hex(SdkConfig.DEFAULT_CODE_HEAD + MAC without colons),
 * or the dynamic key from ...9904 for command 3, open, when one was read).
 * Command ids used (flag meaning in brackets): 0 master version, 1 set AES key (bind),
 * 2 set BLE key / portable key AES, 3 open (the lock has the record characteristic ...9905) /
 * portable key BLE key, 4 code key (add), 9 saving mode, 10 IC card (add, or several cards),
 * 11 finger (add), 13 open mode, 14 time (the block before AES: time4 big-endian, byte 4 = 1
 * for mute), 15 person delete, 18 master OTA control, 19 master OTA data, 20 open delay,
 * 23 key validity, 24 reset, 27 alarm; SetPeripheralKeyAction also sends its mode (1, 4 or 5).
 * The app's PortkeyWriter builds the same frames. getFragmentid() also gives byte 0 (seq) of
 * new-protocol requests on 87f00002.
 */
public class BlueboothUtils {
    private static int sFragmentId = 0;

    /** The next sequence number, 0-255. */
    public static synchronized int getFragmentid() {
        sFragmentId = (sFragmentId + 1) & 0xFF;
        return sFragmentId;
    }

    public static byte getHeaderByte(int version, int lengthMinusOne, boolean multiFragment) {
        return (byte) (((version & 0x07) << 5) | (multiFragment ? 0x10 : 0) | (lengthMinusOne & 0x0F));
    }

    public static byte getCmdidByte(int cmdid) {
        return getCmdidByte(cmdid, false);
    }

    public static byte getCmdidByte(int cmdid, boolean flag) {
        return (byte) (0x80 | (flag ? 0x20 : 0) | (cmdid & 0x1F));
    }

    public static byte getUnCodeCmdidByte(int cmdid) {
        return (byte) (cmdid & 0x1F);
    }
}
