/*
 * Robolectric test that FlashServiceForMotorola, on a surface size change, sets the camera preview
 * to a size the camera supports rather than to the surface size.
 */
package tool.video.mobilenumber.callerscreenid.COMPASSMAP.services;

import static org.junit.Assert.assertEquals;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashServiceTest {

    @Test
    public void aResizedSurfaceGetsASupportedPreviewSize() {
        FlashServiceForMotorola service = Robolectric.buildService(FlashServiceForMotorola.class).create().get();
        SurfaceTexture texture = new SurfaceTexture(0);
        // The surface must be available first so that service.camera exists when its parameters
        // are read.
        service.onSurfaceTextureAvailable(texture, 480, 640);
        // The camera here previews at 320x240 or 640x480; 800x600 is only a picture size.
        service.onSurfaceTextureSizeChanged(texture, 800, 600);
        Camera.Size size = service.camera.getParameters().getPreviewSize();
        assertEquals("640x480", size.width + "x" + size.height);
    }
}
