/*
 * Unlike the library's LocalMedia, this stub has no setters or value constructors, so every getter
 * returns 0, false or null.
 */
package com.luck.picture.lib.entity;

/**
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (picture selector), written for this
 * project: a picked media item with the values GridImageAdapter reads. The picker itself is not
 * part of this build.
 */
public class LocalMedia {

    private long id;
    private String path;
    private int chooseModel;
    private boolean isCut;
    private boolean compressed;
    private String cutPath;
    private String compressPath;
    private String androidQToPath;
    private boolean isOriginal;
    private String originalPath;
    private long duration;
    private String mimeType;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * @return length in milliseconds (audio/video)
     */
    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }
}
