package com.luck.picture.lib.config;

/**
 * Stand-in for com.luck.picture.lib.config.PictureMimeType, written for this project: media kind
 * helpers used by GridImageAdapter.
 */
public final class PictureMimeType {

    private static final int TYPE_AUDIO = 3;

    /**
     * @return true for an audio MIME type ("audio/…")
     */
    public static boolean isHasAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    /**
     * @return the choose-model value meaning "audio"
     */
    public static int ofAudio() {
        return TYPE_AUDIO;
    }
}
