/*
 * Caches a GIF by writing the drawable's original encoded bytes to the file, so the source data is
 * stored rather than decoded frames, matching the SOURCE strategy.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;

public class GifFrameEncoder implements ResourceEncoder<GifDrawable> {

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Resource<GifDrawable> data, File file, Options options) {
        GifDrawable drawable = data.get();
        boolean success = false;

        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);

            success = true;
        } catch (IOException e) {
            // A failed write leaves success false, so the caller sees the encode as failed.
            Log.isLoggable("GifEncoder", Log.WARN);
        }

        return success;
    }

}
