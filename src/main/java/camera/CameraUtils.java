/*
 * Helpers for NV21 camera previews: one sizes a preview buffer, the other rejects any other
 * preview format. The public methods only delegate to the private ones.
 */
package camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;

public abstract class CameraUtils {
    public static final int getNv21BufferSize(Camera.Size $this$nv21BufferSize) {
        return calculateNv21Size($this$nv21BufferSize);
    }

    public static final void requireNv21Format(Camera.Parameters $this$checkPreviewFormat) {
        checkPreviewFormat($this$checkPreviewFormat);
    }

    // 17 is ImageFormat.NV21.
    private static final int calculateNv21Size(Camera.Size $this$calculateNv21Size) {
        // Bytes equal width × height × bits per pixel / 8. NV21 uses 12 bits per pixel, so 640×480
        // gives 640*480*12/8 = 460800. The multiplication happens first, in int arithmetic.
        return $this$calculateNv21Size.width * $this$calculateNv21Size.height * ImageFormat.getBitsPerPixel(17) / 8;
    }


    private static final void checkPreviewFormat(Camera.Parameters $this$checkPreviewFormat) {
        // Throws for any other format, since the size formula above is only right for NV21.
        if ($this$checkPreviewFormat.getPreviewFormat() != 17) {
            throw new UnsupportedOperationException("Only NV21 preview format is supported");
        }
    }
}
