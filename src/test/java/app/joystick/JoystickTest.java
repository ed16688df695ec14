package app.joystick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.data.StringHelper;
import app.joystick.model.PadConfig;
import app.joystick.view.JoystickView;

import java.util.concurrent.TimeUnit;

import me.underworld.helaplugin.GL;
import me.underworld.helaplugin.PL;
import me.underworld.helaplugin.R;
import me.underworld.helaplugin.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JoystickTest {
    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void dragMovesThumbWithinPadAndPositionThenReleaseReturnsIt() {
        JoystickView pad = TestHost.start().joystick;
        PL.notifyModule(StringHelper.decrypt(""), 36.0);
        GL.updatePosition(10, 20);
        float travel = (pad.backgroundBitmap.getWidth() - pad.thumbBitmap.getWidth()) / 2f;

        assertTrue(pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, pad.centerX, pad.centerY - travel / 2)));
        assertEquals(pad.restY - travel / 2, pad.thumbY, 0.01);
        assertEquals(10 + 0.5 * 10 / 111320.0, GL.getLatitude(), 1e-9);
        assertEquals(20, GL.getLongitude(), 1e-9);

        // a drag past the pad's edge stops the thumb at the edge
        pad.onTouchEvent(touch(MotionEvent.ACTION_MOVE, pad.centerX + 10 * travel, pad.centerY));
        assertEquals(pad.restX + travel, pad.thumbX, 0.01);
        assertEquals(pad.restY, pad.thumbY, 0.01);
        assertTrue(GL.getLongitude() > 20);

        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, pad.centerX, pad.centerY));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(pad.restX, pad.thumbX, 0.01);
        assertEquals(pad.restY, pad.thumbY, 0.01);

        // a gesture the system cancels ends like a release
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, pad.centerX + travel / 2, pad.centerY));
        pad.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, pad.centerX + travel, pad.centerY));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(pad.pressed);
        assertEquals(pad.restX, pad.thumbX, 0.01);
    }

    @Test
    public void aPadWithAnArrowScalesItToThePad() {
        JoystickView pad = TestHost.start().joystick;
        PadConfig config = new PadConfig(R.drawable.hl_joystick_pad, R.drawable.hl_joystick_thumb, R.drawable.hl_joystick_thumb);
        config.showArrow = true;
        config.bgSize = config.thumbSize * 3;
        config.padWidth = config.padHeight = config.bgSize;
        pad.configure(config, GL.resources);
        assertEquals(300, pad.arrowBitmap.getWidth());
    }
}
