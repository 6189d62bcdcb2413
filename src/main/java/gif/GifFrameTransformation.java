/*
 * Applies a bitmap transformation to a GIF by running it on the first frame, then giving the
 * drawable both the transformation and the transformed first frame through setFrameTransformation.
 * The same GIF resource is returned. Equality, hash code and the disk cache key come only from the
 * wrapped transformation, so wrappers of equal transformations count as the same for caching.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public class GifFrameTransformation implements Transformation<GifDrawable> {
    private final Transformation<Bitmap> bitmapTransformation;

    public GifFrameTransformation(Transformation<Bitmap> frameTransformation) {
        // A null transformation fails here, at construction, rather than later inside transform.
        this.bitmapTransformation = Preconditions.checkNotNull(frameTransformation);
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

        Bitmap firstBitmap = drawable.getFirstFrame();
        // The first frame is wrapped as a pool-backed resource because the bitmap transformation
        // takes resources; it may return this same resource or a new one.
        Resource<Bitmap> bitmapResource = new BitmapResource(firstBitmap, bitmapPool);

        Resource<Bitmap> transformedBitmapResource = bitmapTransformation
                .transform(context, bitmapResource, outWidth, outHeight);
        if (!bitmapResource.equals(transformedBitmapResource)) {
            // a different resource was returned, so the original frame resource is surplus
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformedBitmapResource.get();
        drawable.setFrameTransformation(bitmapTransformation, transformedBitmap);

        // The GIF resource itself is returned unchanged; only the drawable's frame transformation
        // and first frame were replaced.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof GifFrameTransformation) {
            GifFrameTransformation otherTransformation = (GifFrameTransformation) other;
            return bitmapTransformation.equals(otherTransformation.bitmapTransformation);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
