/*
 * Wraps Android SharedPreferences so callers can read, write and remove values by a preferences
 * file plus an entry name, and can store any Serializable object as a Base64 string. In most
 * methods the parameter called key names the file and name names the entry. In savaObject,
 * getObject and removeAct the file is desFile and the entry is key. Each write opens an editor and
 * calls commit, so the value is on disk when the method returns. An object stored with savaObject
 * can only be read back with getObject on the same file and key, since only that pair undoes the
 * serialize-then-Base64 encoding.
 */
package com.brinovan.cup.health.hainan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinovan.cup.health.hainan.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * 类描述：保存信息
 */
public class SharedPreferencesSava {
    private static SharedPreferencesSava instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * class holds no other state.
     */
    public static SharedPreferencesSava getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesSava();
        }
        return instance;
    }

    public boolean savaObject(Context context, String desFile, String key,
                              Object object) {
        if (object == null) {
            return false;
        }
        SharedPreferences settings = BaseApplication.getAppContext().getSharedPreferences(desFile,
                Context.MODE_PRIVATE);
        boolean success = false;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            // Java serialization writes the whole object graph into bos; a non-Serializable object
            // throws NotSerializableException, an IOException, so the method returns false and
            // nothing is stored.
            oos.writeObject(object);
            // Base64 turns the binary stream into text that putString can hold; getObject reverses
            // this with decodeBase64.
            String objectStr = new String(Base64.encodeBase64(bos
                    .toByteArray()));
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, objectStr);
            // commit writes synchronously and reports whether the write reached storage; that
            // boolean becomes the return value.
            success = editor.commit();
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        } finally {
            // The finally block closes the streams on both the success and failure paths; a close
            // failure is only printed and does not change success.
            try {
                if (oos != null) {
                    oos.close();
                }
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    public Object getObject(Context context, String desFile, String key) {

        SharedPreferences settings = context.getSharedPreferences(desFile,
                Context.MODE_PRIVATE);
        // An absent entry reads as an empty string, which decodes to zero bytes.
        String objectStr = settings.getString(key, "");

        Object object = null;

        byte[] bean = Base64.decodeBase64(objectStr.getBytes());
        ByteArrayInputStream bis = new ByteArrayInputStream(bean);
        ObjectInputStream ois = null;
        try {
            // With zero bytes there is no stream header, so this throws and the method returns
            // null; text not written by savaObject ends the same way.
            ois = new ObjectInputStream(bis);
            object = ois.readObject();
        } catch (Exception e) {
            // Every failure, ClassNotFoundException included, becomes null, so a missing entry and
            // an unreadable one look the same to the caller.
            object = null;
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public void removeAct(Context activity, String desFile, String key) {
        SharedPreferences settings = activity.getSharedPreferences(desFile,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        // commit blocks until the removal is written; its result is not returned.
        editor.commit();
    }

    public void setIntValue(Context context, String key, String name,
                            int value) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public int getIntValue(Context context, String key, String name) {
        // Defaults to 0, so a stored 0 and a missing entry read the same.
        return getIntValue(context, key, name, 0);
    }

    public int getIntValue(Context context, String key, String name, int defValue) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        return settings.getInt(name, defValue);
    }

    public void setFloatValue(Context context, String key, String name,
                              float value) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(name, value);
        editor.commit();
    }

    public float getFloatValue(Context context, String key, String name) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // A missing entry reads as 0.0f.
        return settings.getFloat(name, 0);
    }

    public void setBooleanValue(Context context, String key, String name,
                                boolean value) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public boolean getBooleanValue(Context context, String key, String name) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // A missing entry reads as false; the four-argument overload lets the caller choose
        // another default.
        return settings.getBoolean(name, false);
    }

    public boolean getBooleanValue(Context context, String key, String name, boolean defValue) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        return settings.getBoolean(name, defValue);
    }

    public void setLongValue(Context context, String key, String name,
                             long value) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public long getLongValue(Context context, String key, String name, long defValue) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        return settings.getLong(name, defValue);
    }

    public void setStringValue(Context context, String key, String name,
                               String value) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public void clearByFileName(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // Removes every entry in the named file, not a single key.
        settings.edit().clear().commit();
    }

    public String getStringValue(Context context, String key, String name,
                                 String defValue) {
        String readvalue = defValue;
        SharedPreferences settings = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // When the entry is absent, defValue is returned without calling getString.
        if (settings != null && settings.contains(name)) {
            readvalue = settings.getString(name, defValue);
        }

        return readvalue;
    }
}
