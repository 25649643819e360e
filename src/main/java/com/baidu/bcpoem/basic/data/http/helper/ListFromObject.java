/*
 * Passing new ListFromObject(Foo.class) where a Type is expected stands for List<Foo>.
 */
package com.baidu.bcpoem.basic.data.http.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/** The type List<T> for a given T, so Gson can read a JSON array into a list of T. */
public class ListFromObject implements ParameterizedType {
    private final Class<?> elementType;

    public ListFromObject(Class<?> elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A new array on each call, so callers that change it cannot alter this type.
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // null because List is a top-level type with no enclosing class.
        return null;
    }
}
