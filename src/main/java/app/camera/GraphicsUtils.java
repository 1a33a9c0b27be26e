/*
 * Static helpers for the camera screen: decoding photos at reduced size, mapping a touch point
 * into the camera's -1000..1000 focus space, sp/dp conversion, display size and portrait check,
 * bitmap tinting and rotation, status bar height and rect logging. The only shared state is the
 * static enabled flag; every other method works just on its arguments and returns a new value.
 */
package app.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import obfuse.NPStringFog;

/**
 * Contains a list of utils for graphics
 */
public class GraphicsUtils
{
    /**
     * Static, so one flag is shared by every caller in the process.
     */
    public static boolean enabled;


    public static void setDebugEnabled(boolean enabled)
    {
        GraphicsUtils.enabled = enabled;
    }

    public static boolean isDebugEnabled()
    {
        return enabled;
    }


    public static void log(String message)
    {
        logMessage(NPStringFog.decode(""), message);
    }

    public static void logMessage(String classNameOrTag, String message)
    {
    }

    public static void logDebug(String message)
    {
    }


    public static Bitmap decodeSampledBitmap(String path)
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            // Scale aims at about 400 px height: a 3000 px tall image gives 7, while anything
            // under 400 px gives 0, which becomes 1 so the image is not subsampled.
            int scale = options.outHeight / 400;

            // inSampleSize 的意义是2的n次幂
            options.inSampleSize = scale > 0 ? scale : 1;

            options.inJustDecodeBounds = false;

            // Second pass decodes the pixels; a thrown exception prints its trace and the method
            // returns null.
            return BitmapFactory.decodeFile(path, options);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Maps view coordinates into -1000..1000 per axis, with rect sides pointerSize and alpha
     * scaled by focusAreaSize; x=540 in width 1080 gives centerX 0, and pointerSize 100 with
     * focusAreaSize 1 spans -50..50. Edges are clamped, so a touch near a border yields a smaller
     * rect.
     */
    public static Rect calculateFocusRect(float focusAreaSize, float x, float y, int pointerSize, int alpha, int width, int height)
    {
        int halfWidth = (int) (pointerSize * focusAreaSize / 2),
                halfHeight = (int) (alpha * focusAreaSize / 2),
                centerX = (int) (x / width * 2000 - 1000),
                centerY = (int) (y / height * 2000 - 1000);

        // Clamp value
        RectF rectF = new RectF(clamp(centerX - halfWidth, -1000, 1000), clamp(centerY - halfHeight, -1000, 1000),
                clamp(centerX + halfWidth, -1000, 1000), clamp(centerY + halfHeight, -1000, 1000));

        // Rounding
        Rect result = new Rect(Math.round(rectF.left), Math.round(rectF.top),
                Math.round(rectF.right), Math.round(rectF.bottom));

        return result;
    }

    /**
     * Pins value into [min, max]; if min exceeds max the result is max.
     */
    public static int clamp(int value, int min, int max)
    {
        return Math.min(Math.max(value, min), max);
    }


    /**
     * Calculates the distance between two pointers
     */
    public static float pointerDistance(MotionEvent event)
    {
        // Reads pointer indexes 0 and 1, so the event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1),
                y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculates equivalent number of pixels in relation to
     * device's sp (scalar independent pixel unit)
     */
    public static int spToPx(Context context, float sp)
    {
        // The int cast truncates, so 10.7 px becomes 10; dpToPx does the same.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }


    /**
     * Calculates equivalent number of pixels in relation to
     * device's dp (density independent pixel unit)
     */
    public static int dpToPx(Context context, float dp)
    {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    public static Point getDisplaySize(Context context)
    {
        Display display = ((WindowManager) context.getSystemService("")).getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        return size;
    }

    public static boolean isPortrait(Context context)
    {
        Point size = getDisplaySize(context);

        // Portrait only when strictly taller than wide; a square display counts as landscape.
        return size.y > size.x;
    }

    /**
     * 表示图片的着色渲染
     */
    public static Bitmap tint(Bitmap bitmap, int color)
    {
        if (bitmap == null)
        {
            return null;
        }

        // SRC_IN keeps the source alpha but replaces the colour, so the shape becomes a solid
        // silhouette in the given colour.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public static Bitmap rotate(Bitmap source, int angle)
    {
        if (source == null)
        {
            return null;
        }

        Matrix matrix = new Matrix();

        matrix.setRotate(angle, source.getWidth() / 2f, source.getHeight() / 2f);

        // After rotating about the centre the content sits off-origin; this translation moves the
        // rotated origin, held in values[2] and values[5], to (height, 0) for 90 and to (0, width)
        // for any other angle.
        float x = angle == 90 ? source.getHeight() : 0;
        float y = angle == 90 ? 0 : source.getWidth();

        float[] values = new float[9];
        matrix.getValues(values);

        //values[2],values[5]是图片偏移到屏幕的位移
        matrix.postTranslate(x - values[2], y - values[5]);

        // Output is always height×width ARGB_8888, whatever the angle or source config.
        Bitmap result = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(source, matrix, paint);

        return result;
    }

    public static int getStatusBarHeight(Context context)
    {
        final TypedArray ar = context.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowFullscreen
        });
        // A theme with windowFullscreen set gives 0; the array is recycled before either return.
        final boolean isFullscreen = ar.getBoolean(0, false);

        ar.recycle();

        if (isFullscreen)
        {
            return 0;
        }

        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier(NPStringFog.decode(""), NPStringFog.decode(""), "");

        // getIdentifier returns 0 when the resource is not found, leaving the height at 0.
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Log rect
     */
    public static void logRect(String tag, Rect rect)
    {
        // Half sizes use integer division, so an odd width of 7 logs 3.
        String message = tag
                + NPStringFog.decode("") + rect.centerX()
                + NPStringFog.decode("") + rect.centerY()
                + NPStringFog.decode("") + rect.width()
                + NPStringFog.decode("") + rect.height()
                + NPStringFog.decode("") + rect.width() / 2
                + NPStringFog.decode("") + rect.height() / 2
                + NPStringFog.decode("") + rect.left
                + NPStringFog.decode("") + rect.top
                + NPStringFog.decode("") + rect.right
                + NPStringFog.decode("") + rect.bottom;
        logMessage(NPStringFog.decode(""), message);
    }
}
