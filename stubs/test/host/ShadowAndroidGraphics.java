/*
 * Stand-in for the phone's GL driver: libGDX probes EGL for GL ES 2.0 before it builds its view,
 * and no EGL exists under Robolectric. The probe answers yes; Host installs a no-op GL.
 */
package host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
