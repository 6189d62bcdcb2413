/*
 * Supplies a GIF decoder with bitmaps and with byte and int arrays drawn from shared pools, and
 * takes them back when the decoder releases them. Bitmaps always go through the bitmap pool.
 * Arrays go through the array pool when one was given; without one, obtain allocates a fresh array
 * and release simply drops it.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ArrayBitmapPool implements GifDecoder.BitmapProvider {
    private final BitmapPool bitmapPool;
    private final ArrayPool arrayPool;

    public ArrayBitmapPool(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty may return a reused bitmap whose old pixels are not cleared, so the decoder
        // must overwrite every pixel it reads back.
        return this.bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void release(byte[] bytes) {
        ArrayPool arrayPool = this.arrayPool;
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        ArrayPool arrayPool = this.arrayPool;
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.get(size, byte[].class);
    }

    @Override
    public void release(int[] chunk) {
        ArrayPool arrayPool = this.arrayPool;
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(chunk);
    }

    @Override
    public int[] obtainIntArray(int size) {
        ArrayPool arrayPool = this.arrayPool;
        if (arrayPool == null) {
            return new int[size];
        }
        return arrayPool.get(size, int[].class);
    }

    @Override
    public void release(Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }
}
