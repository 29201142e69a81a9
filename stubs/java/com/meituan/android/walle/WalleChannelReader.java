/*
 * Unlike this stub, Walle's reader also compares the size field at the start of the signing block
 * with the footer's and rejects the block when they differ; here that leading field is skipped
 * unread.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for com.meituan.android.walle.WalleChannelReader, written for this project. Reads the
 * channel the packaging step writes into the APK: the APK Signing Block (just before the ZIP
 * central directory) holds an id-value pair with id 0x71777777 whose value is JSON like
 * {"channel":"huawei"}. Returns defaultChannel when the APK, block or entry is missing.
 */
public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    public static String getChannel(Context context, String defaultChannel) {
        try {
            String channel = readChannel(context.getApplicationInfo().sourceDir);
            // A null or empty channel falls back to defaultChannel here, whereas Walle's
            // getChannel returns defaultChannel only when no channel info is found, and otherwise
            // returns the stored value even when it is null or empty.
            return channel == null || channel.isEmpty() ? defaultChannel : channel;
        } catch (Exception e) {
            return defaultChannel;
        }
    }

    private static String readChannel(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long centralDirOffset = findCentralDirOffset(apk);
            if (centralDirOffset < 32) {
                return null;
            }
            // Block footer: size of block (8 bytes) + magic (16 bytes), right before the CD.
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // Pairs run from after the leading size field to the footer.
            long blockStart = centralDirOffset - blockSize - 8;
            ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    /**
     * Central directory offset from the End of Central Directory record (searched from the end,
     * allowing for a ZIP comment of up to 65535 bytes); -1 if there is none.
     */
    private static long findCentralDirOffset(RandomAccessFile apk) throws Exception {
        long fileSize = apk.length();
        if (fileSize < 22) {
            return -1;
        }
        int tailSize = (int) Math.min(fileSize, 22 + 0xFFFF);
        ByteBuffer tail = read(apk, fileSize - tailSize, tailSize);
        for (int i = tailSize - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50 && (tail.getShort(i + 20) & 0xFFFF) == tailSize - 22 - i) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
