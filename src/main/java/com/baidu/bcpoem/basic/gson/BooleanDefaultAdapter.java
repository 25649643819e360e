/*
 * Converts JSON values to Booleans more loosely than Gson's default: an empty string or the number
 * 0 becomes false, 1 becomes true, and anything else goes to Gson's own boolean reading, with
 * failures rethrown as JsonSyntaxException.
 */
package com.baidu.bcpoem.basic.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * @Description 自定义解析器
 */
public class BooleanDefaultAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // For "", the first condition is true and getAsInt is not evaluated. For a non-numeric
            // string such as "true", getAsInt throws, and the empty catch lets it fall through to
            // getAsBoolean.
            if (json.getAsString().equals("") || json.getAsInt() == 0) {// 定义为int类型,如果后台返回""或者0,则返回false
                return false;
            } else if (json.getAsInt() == 1) {// 定义为int类型,如果后台返回1,则返回true
                return true;
            }
        } catch (Exception ignore) {
        }
        // Reached for values like "true", "false" or 2, which fail or skip the integer checks
        // above.
        try {
            return json.getAsBoolean();
        } catch (Exception e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
