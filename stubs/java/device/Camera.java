/*
 * Stand-in for the phone camera, a device that is not here: it shows whatever picture was put in
 * front of the lens (by the start command or a test).
 */
package device;

import android.graphics.Bitmap;

public class Camera {

    private static volatile Bitmap picture;

    /** What the lens sees from now on; null when nothing is in front of it. */
    public static void setPicture(Bitmap picture) {
        Camera.picture = picture;
    }

    /** The picture in front of the lens, or null. */
    public static Bitmap takePicture() {
        return picture;
    }
}
