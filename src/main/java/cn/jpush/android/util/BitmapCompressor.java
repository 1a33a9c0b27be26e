/*
 * Shrinks an image file in place. It first reads only the image dimensions, picks a sample size
 * from them and decodes a subsampled bitmap. The bitmap is re-encoded at quality 60, as PNG or
 * JPEG depending on the suffix after AppEnvUtils.takePendingContentType maps it. The result then
 * overwrites the original file. Every error is caught and logged, and the file is left unchanged
 * if decoding or compression fails.
 */
package cn.jpush.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.android.helper.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import obfuse.NPStringFog;

public class BitmapCompressor {

    /**
     * Odd sides are rounded up to even, and the branch depends on the ratio of short to long side.
     * For 3000x4000 the ratio is 0.75, and since 4000 < 4990 the result is 2. For 1000x1920 the
     * ratio is about 0.52, giving 1920/1280 = 1. For 500x4000 the ratio is 0.125, giving
     * ceil(4000/10240) = 1.
     */
    private static int calculateSampleSize(int width, int height) {
        if (width % 2 == 1) {
            width += 1;
        }

        if (height % 2 == 1) {
            height += 1;
        }

        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);

        float scale = ((float) shortSide / longSide);
        double maxImageSize = 1280;
        int inSampleSize = 1;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                inSampleSize = 1;
            } else if (longSide < 4990) {
                inSampleSize = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                inSampleSize = 4;
            } else {
                // For example, a 12000x12000 image gives 12000/1280 = 9.
                int multiple = longSide / (int) maxImageSize;
                inSampleSize = multiple == 0 ? 1 : multiple;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            int multiple = longSide / (int) maxImageSize;
            inSampleSize = multiple == 0 ? 1 : multiple;

        } else {
            // Floating-point division: longSide is divided by 1280/scale, so narrow images have a
            // larger divisor and a smaller sample size.
            inSampleSize = (int) Math.ceil(longSide / (maxImageSize / scale));
        }
        return inSampleSize;
    }

    /**
     * Only an exact, case-sensitive match gives PNG; every other suffix gives JPEG. A null suffix
     * throws, which compressImage catches.
     */
    private static Bitmap.CompressFormat getCompressFormat(String suffix) {
        Bitmap.CompressFormat format;
        if (suffix.equals(NPStringFog.decode(""))) {
            format = Bitmap.CompressFormat.PNG;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        return format;
    }

    public static Bitmap decodeBitmap(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the whole file with default options; BitmapFactory returns null if the file
        // can't be decoded.
        return BitmapFactory.decodeFile(imagePath, options);
    }



    /**
    压缩图片--质量压缩
     */
    public static void compressImage(String filePath, String suffix)  {
        String TAG = NPStringFog.decode("");
        try {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode fills outWidth and outHeight without allocating pixels. An
            // unreadable file leaves both at -1, which calculateSampleSize turns into 1 (ratio 1,
            // long side below 1664).
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(filePath, options);
            int sampleSiz = calculateSampleSize(options.outWidth, options.outHeight);
            // Fresh options, so inJustDecodeBounds is false and this decode really allocates the
            // bitmap.
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            Logger.d(TAG, NPStringFog.decode("") + sampleSiz);
            bfOptions.inSampleSize = sampleSiz;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, bfOptions);

            if (bitmap == null) {
                Logger.d(TAG, NPStringFog.decode(""));
                return;
            }
            String mSuffix = AppEnvUtils.takePendingContentType(suffix);

            Logger.d(TAG, NPStringFog.decode("") + mSuffix);

            // PNG encoding is lossless and ignores this value; it only affects JPEG.
            int quality = 60; // 压缩质量因子
            //压缩后的输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean compressed = bitmap.compress(getCompressFormat(mSuffix), quality, baos);
            Logger.d(TAG, NPStringFog.decode("") + compressed);

            // When encoding fails, the method returns before touching the source file.
            if (!compressed) {
                return;
            }

            // The encoded bytes are already held in memory, so the source file can be removed
            // before writing.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

            // Frees the pixel memory once the encoded bytes exist.
            bitmap.recycle();
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            baos.close();

        } catch (Throwable e) {
            // Throwable also catches OutOfMemoryError from decoding a large image.
            Logger.d(TAG, NPStringFog.decode("") + e);
        }
    }

}
