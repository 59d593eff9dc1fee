/*
 * Shows remote images in ImageViews through Glide with a fallback drawable, and prepares local
 * photos by decoding them at reduced size, turning them upright from their EXIF orientation and
 * writing them out as JPEG. compressImage drives that second path: getSmallBitmap decodes,
 * readPictureDegree reads the angle, rotateBitmap turns the bitmap, and the result is written to
 * the target file. calculateInSampleSize supplies the downsampling factor used by getSmallBitmap.
 */
package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yd.jzgcxx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 给ImageView设置图片，采用Glide加载
     * loading:动态指定默认占位图
     *
     * @param context
     * @param iv
     * @param url
     * @param loading
     */
    public static void setImgUrl(Context context, ImageView iv, String url, int loading) {
        // context must be an Activity or the cast throws ClassCastException; no load is started
        // once that Activity is destroyed.
        if (!((Activity) context).isDestroyed()) {
            // The same drawable serves as placeholder and error image; thumbnail(0.5f) first shows
            // the image at half size while the full one loads.
            Glide.with(context)
                    .load(url)
                    .placeholder(loading)
                    .error(loading)
                    .thumbnail(0.5f)
                    .into(iv);
        }
    }

    /**
     * 默认的验证图片展示
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void setImageUrlDefaultPlaceholder(Context context, ImageView iv, String url) {
        setImgUrl(context, iv, url, R.drawable.default_image);
    }

    /**
     * 展示 设置头像
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void setHeaderImage(Context context, ImageView iv, String url) {
        setImgUrl(context, iv, url, R.mipmap.ic_launcher);
    }

    public static String compressImage(String filePath, String targetPath) {
        // bm is null if the file cannot be decoded; the NullPointerException at compress is then
        // caught below, after the output stream has already created an empty file at targetPath.
        Bitmap bm = getSmallBitmap(filePath);
        int degree = readPictureDegree(filePath);//获取相片拍摄角度
        if (degree != 0) {//旋转照片角度。防止头像横着显示
            bm = rotateBitmap(bm, degree);
        }
        File outputFile = new File(targetPath);
        try {
            // Missing parent directories are created and an existing file is deleted first, so the
            // JPEG is written to a fresh file.
            if (!outputFile.exists()) {
                outputFile.getParentFile().mkdirs();
            } else {
                outputFile.delete();
            }
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                // Quality 90 of 100; the output is JPEG whatever the source format was.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            // 压缩失败时仍返回目标路径
        }
        return outputFile.getPath();
    }

    /**
     * 根据路径获得图片并压缩，返回bitmap用于显示
     *
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass decodes with the sample size; e.g. a 3000x4000 photo gives ratios 6 and
        // 5, so 5, which the decoder rounds down to a power of two, 4, yielding 750x1000. Returns
        // null if the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * 读取照片的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to an angle; mirrored and transposed
            // orientations, a missing tag and a read failure all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 旋转照片
     *
     * @param bitmap
     * @param degress
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degress) {
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(degress);
            // createBitmap returns a new bitmap turned by the matrix and sized to fit the result;
            // filter true smooths the resampled pixels. A null bitmap comes back as null.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            return bitmap;
        }
        return bitmap;
    }


    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Picks the smaller of the two ratios so the image is reduced no more than its less
        // oversized side allows; e.g. 1000x600 against 480x800 gives width ratio 2 and height
        // ratio 1, so 1 and no reduction.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // A ratio can round to 0, e.g. a 100x900 image gives width ratio 0; the decoder treats
            // values below 1 as 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
