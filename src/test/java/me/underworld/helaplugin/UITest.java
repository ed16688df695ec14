package me.underworld.helaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UITest {
    @Test
    public void storedIdIsCreatedOnceAndReadBackFromPrefsOrFile() {
        Context context = RuntimeEnvironment.getApplication();
        String id = UI.readOrCreateId(context, "ids", "device");
        assertFalse(id.isEmpty());
        assertEquals(id, UI.readOrCreateId(context, "ids", "device"));
        context.getSharedPreferences("ids", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(id, UI.readOrCreateId(context, "ids", "device"));
    }

    @Test
    public void deviceValuesComeFromWhatTheDeviceReports() {
        TestHost.start();
        String profile = UI.buildDeviceProfile(GL.appContext);
        assertTrue(profile.startsWith(Build.MODEL));
        assertTrue(profile.contains(UI.getPrimaryAbi()));
        String id = UI.getDeviceIdSafe(GL.appContext);
        assertEquals(id, UI.getDeviceId(GL.appContext));
        assertEquals(UI.getModelHash(GL.appContext), UI.getModelHashSafe(GL.appContext));
        assertEquals(UI.getMacHash(GL.appContext), UI.getMacHashSafe(GL.appContext));
    }
}
