/*
 * A Glide bitmap transformation that returns a blurred copy of the loaded image, running the
 * RenderScript blur intrinsic on a RenderScript context created in the constructor.
 */
package com.app.marathidictionary.customads;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private RenderScript renderScript;

    public BlurTransformation(Context context) {
        renderScript = RenderScript.create(context);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the same constant for every instance, so Glide's disk cache treats all blurs
        // made by this class as one transformation.
        messageDigest.update("blur transformation".getBytes());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // Copying to mutable ARGB_8888 gives four bytes per pixel, which matches the U8_4 element
        // the blur script uses, and lets the result be written back into the copy.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(renderScript, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);

        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        intrinsicBlur.setInput(input);
        intrinsicBlur.setRadius(10.f);
        intrinsicBlur.forEach(output);

        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        intrinsicBlur.destroy();
        return blurredBitmap;
    }
}
