/*
 * Tests the id helpers in UI. readOrCreateId must create a non-empty id, store it under the given
 * preferences file and key, and return that same id on a second call. After the host is started,
 * getDeviceIdSafe must begin with the model and MAC hashes, contain eight hex characters derived
 * from the device, and be stored encrypted in GL.
 */
package me.underworld.helaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import app.data.DeviceInfo;
import app.data.HexUtil;
import app.data.StringHelper;

import c.b.k.o;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UITest {
    @Test
    public void storedIdIsCreatedOnceAndThenReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        String id = UI.readOrCreateId(context, "ids", "device");
        assertFalse(id.isEmpty());
        assertEquals(id, context.getSharedPreferences("ids", Context.MODE_PRIVATE).getString("device", null));
        assertEquals(id, UI.readOrCreateId(context, "ids", "device"));
    }

    @Test
    public void deviceIdIsBuiltFromWhatTheDeviceReportsAndStoredEncrypted() throws Exception {
        TestHost.start();
        Context context = GL.appContext;
        String id = UI.getDeviceIdSafe(context);
        // The expected fragment XORs DeviceInfo's value, the int from o.i_2.b and the hash from
        // o.i_2.d of the build fingerprint plus the primary ABI. Only the first eight hex
        // characters must appear in the id.
        String infoHash = HexUtil.toHex(DeviceInfo.getDeviceInfo(context) ^ o.i_2.b(context)
                ^ o.i_2.d(Build.FINGERPRINT + UI.getPrimaryAbi())).substring(0, 8);
        assertTrue(id.contains(infoHash));
        assertTrue(id.startsWith(UI.getModelHashSafe(context) + UI.getMacHashSafe(context)));
        assertEquals(StringHelper.CIPHER.encrypt(id, "REPLACE_WITH_KEY"), GL.getString(StringHelper.decrypt(""), null));
    }
}
