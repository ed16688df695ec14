package me.underworld.helaplugin;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Keep;

import c.b.k.o;
import c.e.j.b;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.data.DeviceInfo;
import app.data.HexUtil;
import app.data.SettingsProvider;
import app.data.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Locale;
import java.util.UUID;

public class UI {

    public static String advertisingId;
    public static boolean initialized = false;

    @Keep
    public static String readOrCreateId(Context context, String name, String key) {
        String storedId = null;
        try {
            String string = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
            if (string == "") {
                File storageFile = getStorageFile(context, name, key);
                StringBuffer stringBuffer = new StringBuffer();
                FileInputStream fileInputStream = new FileInputStream(storageFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StringHelper.decrypt(""));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    int read = bufferedReader.read();
                    if (read <= -1) {
                        break;
                    }
                    stringBuffer.append((char) read);
                }
                bufferedReader.close();
                string = stringBuffer.toString();
            }
            storedId = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storedId != null && !"".equals(storedId)) {
            return storedId;
        }
        String candidate = null;
        try {
            String replace = getMacAddress().replace(StringHelper.decrypt(""), "");
            candidate = replace;
            if (replace.length() != 0 && candidate.length() < 32) {
                // Prefix one padding unit per position missing up to 32
                String padUnit = StringHelper.decrypt("");
                String padding = "";
                int length = 32 - candidate.length();
                for (int i = 0; i < length; i++) {
                    padding = padding + padUnit;
                }
                candidate = padding + candidate;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String id = candidate;
        if (id == null || "".equals(id)) {
            String uuid = UUID.randomUUID().toString();
            id = uuid.replace(StringHelper.decrypt(""), "");
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        edit.putString(key, id);
        edit.apply();
        File storageFile2 = getStorageFile(context, name, key);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(storageFile2);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, StringHelper.decrypt(""));
            outputStreamWriter.write(id);
            outputStreamWriter.close();
        } catch (IOException e3) {
        }
        return id;
    }

    @Keep
    public static String buildDeviceProfile(Context context) {
        String release = Build.VERSION.RELEASE;
        String deviceInfo = (release == null ? Build.VERSION.CODENAME : release);
        StringBuilder builder = new StringBuilder().append(Build.MODEL).append(StringHelper.decrypt("")).append(deviceInfo)
                .append(StringHelper.decrypt("")).append(System.getProperty(StringHelper.decrypt(""))).append(StringHelper.decrypt(""))
                .append(getPrimaryAbi()).append(StringHelper.decrypt("")).append(loadAdvertisingId(context)).append(StringHelper.decrypt(""));
        String macAddress = StringHelper.decrypt("");

        try {
            String fetched = getMacAddress();
            macAddress = (fetched == null ? StringHelper.decrypt("") : fetched);
        } catch (Exception e) {
        }

        return builder.append(macAddress).append(StringHelper.decrypt("")).append(getBuildFieldValue()).append(StringHelper.decrypt(""))
                .append(Locale.getDefault().getDisplayLanguage()).toString();
    }

    public static String getAdvertisingHash(Context context) {
        try {
            if (!initialized) loadAdvertisingId(context);
            if (advertisingId != null && advertisingId.length() > 0) {
                String hex = HexUtil.toHex(o.i_2.d(advertisingId));
                return hex.substring(0, 8);
            }
        } catch (Exception ignored) {}

        return StringHelper.decrypt("");
    }

    public static String getDeviceId(Context context) {
        // A previously stored value is returned as-is after decoding
        try {
            String cached = GL.getString(StringHelper.decrypt(""), null);
            if (cached != null && cached.length() > 0) {
                return StringHelper.decrypt(cached);
            }
        } catch (Exception ignored) {}

        String infoHash = StringHelper.decrypt("");
        try {
            String primaryAbi = getPrimaryAbi();
            String fingerprint = Build.FINGERPRINT + StringHelper.decrypt("") + primaryAbi;
            infoHash = HexUtil.toHex(DeviceInfo.getDeviceInfo(context) ^ o.i_2.b(context) ^ o.i_2.d(fingerprint)).substring(0, 8);
        } catch (Exception ignored) {}

        String nameHash = StringHelper.decrypt("");
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            String name = defaultAdapter.getName();
            if (name == null) {
                ContentResolver contentResolver = context.getContentResolver();
                name = Settings.System.getString(contentResolver, StringHelper.decrypt(""));
            }
            if (name != null) {
                nameHash = HexUtil.toHex(o.i_2.d(name)).substring(0, 8);
            }
        } catch (Exception ignored) {}

        String propcomp = StringHelper.decrypt("");
        try {
            String propVal = GL.propertyValue;
            if (propVal != null) {
                propcomp = HexUtil.toHex(o.i_2.d(propVal)).substring(0, 8);
            } else {
                propcomp = StringHelper.decrypt("");
            }
        } catch (Exception ignored) {}

        String modelHashVal = StringHelper.decrypt("");
        String macHashVal = StringHelper.decrypt("");
        String toVal = StringHelper.decrypt("");
        String sdkHashVal = StringHelper.decrypt("");
        try {
            modelHashVal = getModelHash(context);
            macHashVal = getMacHash(context);
            toVal = getAdvertisingHash(context);
            sdkHashVal = getSdkHash();
        } catch (Exception ignored) {}

        String data = modelHashVal + StringHelper.decrypt("") + macHashVal + StringHelper.decrypt("") + toVal
                + StringHelper.decrypt("") + sdkHashVal
                + StringHelper.decrypt("") + infoHash + StringHelper.decrypt("") + nameHash
                + StringHelper.decrypt("") + propcomp
                + StringHelper.decrypt("");

        try {
            String encryptionKey = "REPLACE_WITH_KEY";
            String encrypted = StringHelper.CIPHER.encrypt(data, encryptionKey);
            GL.putString(StringHelper.decrypt(""), encrypted);
        } catch (Exception e) {
        }
        return data;
    }

    public static String getMacHash(Context context) {
        String macAddr = StringHelper.decrypt("");
        try {
            String fetched = getMacAddress();
            macAddr = (fetched == null ? StringHelper.decrypt("") : fetched);
        } catch (Exception e) {
        }

        if (isPlaceholder(macAddr)) {
            return StringHelper.decrypt("");
        }

        String hashed = HexUtil.toHex(o.i_2.d(macAddr));

        return hashed.substring(0, 8);
    }

    public static boolean isRtlLayout(){
        return 1 == b.a(GL.resources.getConfiguration().locale);
    }

    public static String loadAdvertisingId(Context context) {
        try {
            synchronized (UI.class) {
                if (!initialized) {
                    if (GL.persistDisabled) {
                        SettingsProvider sp = SettingsProvider.getInstance();
                        advertisingId = sp.getString(StringHelper.decrypt(""));
                    } else {
                        advertisingId = GL.getString(StringHelper.decrypt(""), "");
                        if (advertisingId.length() == 0 || advertisingId == null) {
                            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                            advertisingId = info.getId();
                            GL.putString(StringHelper.decrypt(""), advertisingId == null ? "" : advertisingId);
                        }
                    }
                }
                initialized = true;
                return advertisingId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initialized = true;
        return advertisingId;
    }

    public static String getSdkHash() {
        String sdkInt = StringHelper.decrypt("");
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                sdkInt = StringHelper.decrypt("");
            }
        } catch (Exception ignored) {}

        if (isPlaceholder(sdkInt)) {
            return StringHelper.decrypt("");
        }

        String hashed = HexUtil.toHex(o.i_2.d(sdkInt));

        return hashed.substring(0, 8);

    }

    public static File getStorageFile(Context context, String dirName, String fileName) {
        File file;
        if (Environment.getExternalStorageState().equals(StringHelper.decrypt(""))) {
            file = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, fileName);
        } else {
            file = new File(context.getFilesDir(), dirName);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, fileName);
        }
        return file;
    }

    public static String getPrimaryAbi() {
        String selectedAbi;

        String[] abis64 = Build.SUPPORTED_64_BIT_ABIS;
        if (abis64.length > 0) {
            selectedAbi = abis64[0];
        } else {
            String[] abis32 = Build.SUPPORTED_32_BIT_ABIS;
            if (abis32.length > 0) {
                selectedAbi = abis32[0];
            } else {
                selectedAbi = Build.CPU_ABI;
            }
        }
        return selectedAbi;
    }

    @Keep
    public static String getDeviceIdSafe(Context context) {
        try { return getDeviceId(context); }
        catch (Exception e) {
            return StringHelper.decrypt(""); }
    }

    public static void setupKeyboardFocus(EditText editText) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            editText.post(() -> {
                if (!hasFocus) {
                    ((InputMethodManager) HLVM.activity.getSystemService(StringHelper.decrypt(""))).hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    ((InputMethodManager) HLVM.activity.getSystemService(StringHelper.decrypt(""))).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        });
    }

    public static boolean isPlaceholder(String s) {
        return s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals(StringHelper.decrypt("")) ||
                s.equals("");
    }

    public static String getMacAddress() {
        StringBuffer buffer = new StringBuffer();
        String macStr;
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(StringHelper.decrypt(""));
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName(StringHelper.decrypt(""));
            }
            if (networkInterface == null) {
                return "";
            }
            for (byte b : networkInterface.getHardwareAddress()) {
                buffer.append(String.format(StringHelper.decrypt(""), b));
            }
            // Drop the trailing character after the last byte
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            macStr = buffer.toString();
        } catch (SocketException ignored) {
            macStr = null;
        }

        return macStr;
    }

    public static String readProcessFileLine() {
        try {
            String filepath = StringHelper.decrypt("")
                    + android.os.Process.myPid()
                    + StringHelper.decrypt("");
            File fl = new File(filepath);
            try (BufferedReader br = new BufferedReader(new FileReader(fl))) {
                return br.readLine().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Keep
    public static String getMacHashSafe(Context context) {
        return getMacHash(context);
    }

    public static String getBuildFieldValue() {
        String fieldVal = StringHelper.decrypt("");

        try {
            Class<?> buildClass = Build.class;
            Field field = buildClass.getField(StringHelper.decrypt(""));
            Object fieldValue = field.get(null);
            String formatted = fieldValue.toString();
            fieldVal = (formatted == null ? StringHelper.decrypt("") : formatted);
        } catch (Exception e) {
        }

        return fieldVal;
    }

    @Keep
    public static String getModelHashSafe(Context context) {
        return getModelHash(context);
    }

    public static String getModelHash(Context context) {
        String serial = getBuildFieldValue();
        if (isPlaceholder(serial)) {
            return StringHelper.decrypt("");
        }

        String asString = HexUtil.toHex(o.i_2.d(serial));

        return asString.substring(0, 8);
    }
}
