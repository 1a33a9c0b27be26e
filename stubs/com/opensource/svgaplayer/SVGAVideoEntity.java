// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity: a loaded animation file (its bytes).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;
    public int frames = 1;
    public int FPS = 20;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
