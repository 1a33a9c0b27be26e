/*
 * Holds a cached file's name, directory and type tag; buildPath joins the directory and the name,
 * and each resolve method returns that path only when the tag equals its expected type, otherwise
 * null.
 */
package com.tencent.liteav.txcvodplayer.cache;

import obfuse.NPStringFog;

public class CachePath {
    String tag;
    String dirName;
    String fileName;

    public CachePath(String fileName, String dirName, String tag) {
        this.dirName = dirName;
        this.fileName = fileName;
        this.tag = tag;
    }

    public String resolvePath() {
        if (NPStringFog.decode("").equals(tag)) {
            return buildPath();
        }
        return null;
    }

    public String resolveLocalPath() {
        if (NPStringFog.decode("").equals(tag)) {
            return buildPath();
        }
        return null;
    }

    public String buildPath() {
        return dirName + NPStringFog.decode("") + fileName;
    }

    public String getFileName() {
        return fileName;
    }

}
