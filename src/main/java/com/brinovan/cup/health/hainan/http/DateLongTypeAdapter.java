/*
 * Gson deserializer that turns a primitive JSON value into a Date, trying the optional DateFormat
 * first and otherwise reading the value as epoch milliseconds.
 */
package com.brinovan.cup.health.hainan.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * 用于解析服务端传来的Data类型（long 类型）
 */
public class DateLongTypeAdapter implements JsonDeserializer<Date> {
    /**
     * Optional; when null, only the millisecond reading is used.
     */
    private DateFormat format;

    public DateLongTypeAdapter() {
    }

    public DateLongTypeAdapter(DateFormat format) {
        this.format = format;
    }

    /**
     * Synchronized because a DateFormat keeps parse state and must not be used from several
     * threads at once.
     */
    @Override
    public synchronized Date deserialize(JsonElement element, Type type,
                                         JsonDeserializationContext context) {
        if (!(element instanceof JsonPrimitive)) {
            throw new JsonParseException("This is not a primitive value");
        }
        // Objects and arrays were rejected above, so a JSON number such as 1500000000000 is read
        // here through its string form.
        String dateStr = element.getAsString();
        if (format != null) {
            try {
                return format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached when no format is set or format parsing failed: "1500000000000" becomes that
        // many milliseconds after the Unix epoch, and a non-numeric string throws
        // NumberFormatException.
        return new Date(Long.parseLong(dateStr));
    }
}
