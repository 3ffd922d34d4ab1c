package com.quintic.libota;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Stand-in for Quintic libota's otaManager (a device update, not served here). otaStart reads the
 * image file and writes its first 20-byte piece through the interface; each
 * notifyWriteDataCompleted (the device acknowledged a write) writes the next, so the progress
 * moves with the device. otaGetProcess fills [0] percent, [1] bytes per second and [2] elapsed
 * seconds, and answers an error once a write failed or the update was stopped. otaGetResult keeps
 * the device's last notification.
 */
public class otaManager {
    private static final int PIECE = 20;

    private byte[] image;
    private BluetoothLeInterface link;
    private int sent;
    private long startMillis;
    private byte[] lastDeviceResult;
    private bleGlobalVariables.otaResult state = bleGlobalVariables.otaResult.OTA_RESULT_STOPPED;

    public synchronized bleGlobalVariables.otaResult otaStart(String filename, BluetoothLeInterface link) {
        try {
            image = readFile(filename);
        } catch (IOException e) {
            return bleGlobalVariables.otaResult.OTA_RESULT_FILE_ERROR;
        }
        if (image.length == 0) {
            return bleGlobalVariables.otaResult.OTA_RESULT_FILE_ERROR;
        }
        this.link = link;
        this.sent = 0;
        this.startMillis = System.currentTimeMillis();
        this.state = bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
        writeNext();
        return state;
    }

    public synchronized void notifyWriteDataCompleted() {
        if (state != bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS || image == null) {
            return;
        }
        sent = Math.min(sent + PIECE, image.length);
        if (sent < image.length) {
            writeNext();
        }
    }

    public synchronized bleGlobalVariables.otaResult otaGetProcess(int[] data) {
        if (image == null) {
            return bleGlobalVariables.otaResult.OTA_RESULT_STOPPED;
        }
        long elapsedMillis = Math.max(System.currentTimeMillis() - startMillis, 1);
        data[0] = (int) (100L * sent / image.length);
        data[1] = (int) (sent * 1000L / elapsedMillis);
        data[2] = (int) (elapsedMillis / 1000);
        return state;
    }

    public synchronized void otaGetResult(byte[] value) {
        lastDeviceResult = value;
    }

    public synchronized void otaStop() {
        if (state == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            state = bleGlobalVariables.otaResult.OTA_RESULT_STOPPED;
        }
    }

    private void writeNext() {
        byte[] piece = Arrays.copyOfRange(image, sent, Math.min(sent + PIECE, image.length));
        if (link == null || !link.write(piece)) {
            state = bleGlobalVariables.otaResult.OTA_RESULT_WRITE_ERROR;
        }
    }

    private static byte[] readFile(String filename) throws IOException {
        if (filename == null) {
            throw new IOException("no file");
        }
        File file = new File(filename);
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }
}
