/*
 * Wraps a GifDrawable as a Glide resource whose size is the drawable's own size. Recycling stops
 * the animation before recycling the drawable.
 */
package gif;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends DrawableResource<GifDrawable> implements Initializable {

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public void recycle() {
        drawable.stop();

        drawable.recycle();
    }

    @Override
    public void initialize() {
        // initialize only prepares the first frame bitmap, so the platform can upload it before
        // its first draw.
        drawable.getFirstFrame().prepareToDraw();
    }

}
