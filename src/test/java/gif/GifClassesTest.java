/*
 * Robolectric tests for the package's Glide GIF helpers: ArrayBitmapPool, GifFrameEncoder,
 * GifFrameTransformation and GifDrawableResource. gifDrawable() decodes the fixed GIF bytes with
 * Glide's StandardGifDecoder, whose provider is an ArrayBitmapPool over a shared LruBitmapPool,
 * and wraps the result in a GifDrawable. The tests check pool round trips, byte-exact encoding,
 * in-place frame transformation and recycling.
 */
package gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifClassesTest {
    /** A one-frame 1x1 GIF. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0, 0x3b};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 1 << 20 is 1,048,576 bytes, ample for the 1x1 and 4x4 bitmaps pooled here.
     */
    private final LruBitmapPool bitmapPool = new LruBitmapPool(1 << 20);

    private GifDrawable gifDrawable() {
        // No array pool is given, so the decoder relies on the null-array-pool path checked in
        // arrayBitmapPoolTakesFromAndReturnsToPools.
        StandardGifDecoder decoder = new StandardGifDecoder(new ArrayBitmapPool(bitmapPool, null));
        decoder.read(GIF);
        // The transformation is the identity, the target size 1x1, and the first frame a fresh 1x1
        // ARGB_8888 bitmap that later tests inspect.
        return new GifDrawable(context, decoder, UnitTransformation.<Bitmap>get(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void arrayBitmapPoolTakesFromAndReturnsToPools() {
        LruArrayPool arrayPool = new LruArrayPool(1 << 16);
        ArrayBitmapPool pools = new ArrayBitmapPool(bitmapPool, arrayPool);

        Bitmap bitmap = pools.obtain(4, 4, Bitmap.Config.ARGB_8888);
        pools.release(bitmap);
        // A released bitmap must land in the bitmap pool, so getDirty with the same 4x4 ARGB_8888
        // key returns that very instance.
        assertSame(bitmap, bitmapPool.getDirty(4, 4, Bitmap.Config.ARGB_8888));
        // Arrays make the same round trip through the LruArrayPool, matched by length and array
        // class.
        byte[] bytes = pools.obtainByteArray(64);
        pools.release(bytes);
        assertSame(bytes, arrayPool.get(64, byte[].class));
        int[] ints = pools.obtainIntArray(32);
        pools.release(ints);
        assertSame(ints, arrayPool.get(32, int[].class));

        // Without an array pool, obtaining still yields arrays of the asked length, and releasing
        // must not throw.
        ArrayBitmapPool noArrayPool = new ArrayBitmapPool(bitmapPool, null);
        assertEquals(16, noArrayPool.obtainByteArray(16).length);
        assertEquals(8, noArrayPool.obtainIntArray(8).length);
        noArrayPool.release(new byte[4]);
    }

    @Test
    public void encoderWritesOriginalGifBytes() throws Exception {
        File file = File.createTempFile("frame", ".gif");
        file.deleteOnExit();

        // encode must report success and write exactly the bytes the drawable was decoded from.
        assertTrue(new GifFrameEncoder().encode(new GifDrawableResource(gifDrawable()), file, new Options()));
        assertArrayEquals(GIF, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void transformationChangesFirstFrameOfSameResource() {
        GifDrawable drawable = gifDrawable();
        Resource<GifDrawable> resource = new GifDrawableResource(drawable);
        CenterCrop crop = new CenterCrop();

        // CenterCrop to 3x2 must change the drawable's first frame in place, record crop as its
        // frame transformation, and hand back the same resource object.
        assertSame(resource, new GifFrameTransformation(crop).transform(context, resource, 3, 2));
        assertEquals(3, drawable.getFirstFrame().getWidth());
        assertEquals(2, drawable.getFirstFrame().getHeight());
        assertSame(crop, drawable.getFrameTransformation());
    }

    @Test
    public void resourceReportsSizeAndClassThenStopsAndRecycles() {
        GifDrawable drawable = gifDrawable();
        GifDrawableResource resource = new GifDrawableResource(drawable);
        // Started so that recycle() can be seen stopping it.
        drawable.start();

        assertEquals(drawable.getSize(), resource.getSize());
        assertTrue(resource.getSize() > 0);
        assertSame(GifDrawable.class, resource.getResourceClass());
        // recycle() must stop the animation and drop the first frame, which then reads null.
        resource.recycle();
        assertFalse(drawable.isRunning());
        assertNull(drawable.getFirstFrame());
    }
}
