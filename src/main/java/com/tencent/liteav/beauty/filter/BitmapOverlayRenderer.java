/*
 * Draws bitmaps as textured quads blended over whatever the parent program renders. setBitmap or
 * setBitmapAt uploads a bitmap into a slot's GL texture and builds that slot's vertex and
 * texture-coordinate buffers from a normalized position and width. When enabled, j() runs the
 * parent draw and then draws every non-null slot with blending. d() turns drawing off and deletes
 * every slot texture. The slot array must exist before setBitmapAt is given a non-null bitmap, and
 * setBitmap creates a one-slot array for that.
 */
package com.tencent.liteav.beauty.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.opengl.i;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;

import obfuse.NPStringFog;

public class BitmapOverlayRenderer extends i {
  /**
   * Shared by all instances: the constructor copies it into indexBuffer, and j() uses its length
   * as the draw count.
   */
  protected static final short[] indices;
  private static final float[] texCoords;
  /**
   * Only its length is read: eight floats for four x,y corners, which sizes each slot's vertex
   * buffer.
   */
  private static final float[] vertexCoords = new float[8];

  static {
    // Copied unchanged into every slot's texCoordBuffer by updateVertices.
    texCoords = new float[]{0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F};
    indices = new short[0];
  }

  protected boolean enabled;
  protected ShortBuffer indexBuffer;
  private int slotCount;
  protected List<com.tencent.liteav.beauty.d.f> textureFrames;
  /**
   * Source factor for glBlendFunc in j(); the default 1 is GL_ONE, and the destination factor is
   * GL_ONE_MINUS_SRC_ALPHA.
   */
  protected int srcBlendFactor;
  /**
   * Null until setBitmap runs; j() reads its length whenever enabled is true, so an array must be
   * installed before enabling.
   */
  protected TextureSlot[] slots;
  private String tag;
  private TextureSlot lastSlot;

  public BitmapOverlayRenderer() {
    this(NPStringFog.decode(""), "");
  }

  public BitmapOverlayRenderer(String vertexShader, String fragmentShader) {
    super(vertexShader, fragmentShader);
    this.slots = null;
    this.lastSlot = null;
    this.textureFrames = null;
    this.enabled = false;
    this.srcBlendFactor = 1;
    this.slotCount = 1;
    this.indexBuffer = null;
    this.tag = NPStringFog.decode("");
    // A direct buffer in native byte order is needed for GL to read client memory; each short
    // takes 2 bytes.
    ByteBuffer buffer = ByteBuffer.allocateDirect(indices.length * 2);
    buffer.order(ByteOrder.nativeOrder());
    this.indexBuffer = buffer.asShortBuffer();
    this.indexBuffer.put(indices);
    // Rewound so glDrawElements reads from the first index.
    this.indexBuffer.position(0);
    this.o = true;
  }

  /**
   * Deletes each slot's GL texture, drops its bitmap and nulls the array, so it must run with the
   * GL context current.
   */
  private void releaseSlots() {
    if (this.slots != null) {
      for (int index = 0; index < this.slots.length; ++index) {
        if (this.slots[index] != null) {
          if (this.slots[index].textureIds != null) {
            GLES20.glDeleteTextures(1, this.slots[index].textureIds, 0);
          }

          this.slots[index].textureIds = null;
          this.slots[index].bitmap = null;
          this.slots[index] = null;
        }
      }
    }

    this.slots = null;
  }

  /**
   * Maps left and top (fractions of the view, measured from the top-left) and scale (the fraction
   * of view width) to clip space. Corners are written top-left, bottom-left, bottom-right,
   * top-right. Each call allocates fresh direct buffers that replace the slot's previous ones.
   */
  public void updateVertices(int bitmapWidth, int bitmapHeight, float left, float top, float scale, int index) {
    float[] coords = vertexCoords;
    ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(coords.length * 4);
    vertexByteBuffer.order(ByteOrder.nativeOrder());
    this.slots[index].vertexBuffer = vertexByteBuffer.asFloatBuffer();
    float[] vertices = new float[coords.length];
    // Quad height follows the bitmap aspect, adjusted by e/f. Example: a 200x100 bitmap with scale
    // 0.5 and e/f 0.5625 gives 0.5*0.5*0.5625 = 0.140625.
    float relativeHeight = (float) bitmapHeight / (float) bitmapWidth * scale * this.e / this.f;
    // Continuing the example with left 0.1 and top 0.2: x0 = -0.8, y0 = 0.6, y3 = 0.6 - 0.28125 =
    // 0.31875, x4 = -0.8 + 1.0 = 0.2. The flip below then turns y0 into -0.6.
    vertices[0] = left * 2.0F - 1.0F;
    vertices[1] = 1.0F - top * 2.0F;
    vertices[2] = vertices[0];
    vertices[3] = vertices[1] - relativeHeight * 2.0F;
    vertices[4] = vertices[0] + scale * 2.0F;
    vertices[5] = vertices[3];
    vertices[6] = vertices[4];
    vertices[7] = vertices[1];

    // 翻转纵坐标
    for (int k = 1; k <= 7; k += 2) {
      vertices[k] *= -1.0F;
    }

    this.slots[index].vertexBuffer.put(vertices);
    this.slots[index].vertexBuffer.position(0);
    float[] textureCoords = texCoords;
    ByteBuffer texByteBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4);
    texByteBuffer.order(ByteOrder.nativeOrder());
    this.slots[index].texCoordBuffer = texByteBuffer.asFloatBuffer();
    this.slots[index].texCoordBuffer.put(textureCoords);
    this.slots[index].texCoordBuffer.position(0);
  }

  /**
   * Keeps any existing slot array, creates slot 0 if absent, then updates that slot.
   */
  public void setBitmap(Bitmap bitmap, float left, float top, float scale) {
    if (this.slots == null) {
      this.slots = new TextureSlot[1];
    }

    if (this.slots[0] == null) {
      this.slots[0] = new TextureSlot();
    }

    this.setBitmapAt(bitmap, left, top, scale, 0);
    this.lastSlot = this.slots[0];
  }

  /**
   * A null bitmap deletes the slot's texture and empties the slot. A non-null bitmap only takes
   * effect when a slot already exists at that index. Geometry is rebuilt on every call, but pixels
   * are uploaded only when the bitmap differs from the stored one.
   */
  public void setBitmapAt(Bitmap bitmap, float left, float top, float scale, int index) {
    if (bitmap == null) {
      if (this.slots != null && this.slots[index] != null) {
        StringBuilder message = new StringBuilder();
        message.append(NPStringFog.decode(""));
        message.append(index);
        message.append(NPStringFog.decode(""));
        if (this.slots[index].textureIds != null) {
          GLES20.glDeleteTextures(1, this.slots[index].textureIds, 0);
        }

        this.slots[index].textureIds = null;
        this.slots[index].bitmap = null;
        this.slots[index] = null;
      }
    } else {
      TextureSlot[] currentSlots = this.slots;
      if (index < currentSlots.length && currentSlots[index] != null) {
        this.updateVertices(bitmap.getWidth(), bitmap.getHeight(), left, top, scale, index);
        // The texture is created lazily, once per slot, with linear min and mag filtering and
        // clamp-to-edge on both axes.
        if (this.slots[index].textureIds == null) {
          this.slots[index].textureIds = new int[1];
          GLES20.glGenTextures(1, this.slots[index].textureIds, 0);
          GLES20.glBindTexture(3553, this.slots[index].textureIds[0]);
          GLES20.glTexParameterf(3553, 10240, 9729.0F);
          GLES20.glTexParameterf(3553, 10241, 9729.0F);
          GLES20.glTexParameterf(3553, 10242, 33071.0F);
          GLES20.glTexParameterf(3553, 10243, 33071.0F);
        }

        currentSlots = this.slots;
        boolean changed;
        // Compares with Bitmap.equals, so passing the same bitmap again skips the upload.
        if (currentSlots[index].bitmap != null && this.slots[index].bitmap.equals(bitmap)) {
          changed = false;
        } else {
          changed = true;
        }

        if (changed) {
          GLES20.glBindTexture(3553, this.slots[index].textureIds[0]);
          // A recycled bitmap has no pixels to upload, so it is only logged and the texture keeps
          // its previous content.
          if (!bitmap.isRecycled()) {
            GLUtils.texImage2D(3553, 0, bitmap, 0);
          } else {
            TXCLog.e(this.tag, NPStringFog.decode(""));
          }
        }

        // Stored even when it was not uploaded, so the next call with it counts as unchanged.
        this.slots[index].bitmap = bitmap;
      }
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void d() {
    super.d();
    // Cleared before the slots are released so no later draw runs.
    this.enabled = false;
    this.releaseSlots();
  }

  @Override
  public void j() {
    super.j();
    // Blending is switched on only for the overlays and switched off afterwards so later draws are
    // unaffected. Every slot is sampled through texture unit 0.
    if (this.enabled) {
      GLES20.glEnable(3042);
      GLES20.glBlendFunc(this.srcBlendFactor, 771);
      GLES20.glActiveTexture(33984);

      for (int index = 0; index < this.slots.length; ++index) {
        if (this.slots[index] != null) {
          // Non-null slots always carry a texture here, because setBitmapAt either creates one or
          // removes the slot.
          GLES20.glBindTexture(3553, this.slots[index].textureIds[0]);
          GLES20.glUniform1i(this.c, 0);
          // The stride of 8 bytes is two floats per vertex.
          GLES20.glVertexAttribPointer(this.b, 2, 5126, false, 8, this.slots[index].vertexBuffer);
          GLES20.glEnableVertexAttribArray(this.b);
          GLES20.glVertexAttribPointer(this.d, 4, 5126, false, 16, this.slots[index].texCoordBuffer);
          GLES20.glEnableVertexAttribArray(this.d);
          GLES20.glDrawElements(4, indices.length, 5123, this.indexBuffer);
          GLES20.glDisableVertexAttribArray(this.b);
          GLES20.glDisableVertexAttribArray(this.d);
        }
      }

      GLES20.glDisable(3042);
    }
  }

  /**
   * Holds one overlay: its GL texture, its geometry, and the bitmap kept for change detection.
   */
  public class TextureSlot {
    public Bitmap bitmap;
    public int[] textureIds;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;

    public TextureSlot() {
      this.vertexBuffer = null;
      this.texCoordBuffer = null;
      this.textureIds = null;
    }
  }
}
