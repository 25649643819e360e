/*
 * Deserializes JSON into a String: an element whose getAsString yields null becomes "", and
 * otherwise its string form is returned, with failures wrapped as JsonSyntaxException.
 * Serialization wraps the string in a JsonPrimitive.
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
 * @Description 自定义反序例化器
 */
public class StringDefaultAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // If getAsString throws here, the empty catch swallows it, and the same call below
            // throws again into the JsonSyntaxException wrapper.
            if (json.getAsString() == null) {//getAsString 为 null 时返回 ""
                return "";
            }
        } catch (Exception e) {
        }
        // Both branches call getAsString, so a JSON number such as 12 comes back as the text "12".
        try {
            return json.getAsString();
        } catch (Exception e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
