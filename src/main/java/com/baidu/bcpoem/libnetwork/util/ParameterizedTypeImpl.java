/*
 * Hand-built implementation of ParameterizedType that holds a raw type, an owner type and type
 * arguments, so a generic type can be described at runtime wherever a Type is expected. Equality
 * and hashing are value-based over all three parts.
 */
package com.baidu.bcpoem.libnetwork.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] actualTypeArguments;
    private final Type ownerType;
    private final Type rawType;

    public ParameterizedTypeImpl(Type rawType, Type ownerType, Type[] actualTypeArguments) {
        this.rawType = rawType;
        this.ownerType = ownerType;
        // A null argument array is replaced by an empty one, so getActualTypeArguments never
        // returns null.
        this.actualTypeArguments = actualTypeArguments == null
            ? new Type[0] : actualTypeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParameterizedTypeImpl that = (ParameterizedTypeImpl) o;

        if (!Arrays.equals(actualTypeArguments, that.actualTypeArguments)) {
            return false;
        } else if (ownerType != null ? !ownerType.equals(that.ownerType) : that.ownerType != null) {
            return false;
        }
        return rawType != null ? rawType.equals(that.rawType) : that.rawType == null;
    }

    @Override
    public int hashCode() {
        // The hash is (args * 31 + owner) * 31 + raw, with a null owner or raw type counting as 0.
        int result = Arrays.hashCode(actualTypeArguments) * 31;
        result += ownerType != null ? ownerType.hashCode() : 0;
        result *= 31;
        result += rawType != null ? rawType.hashCode() : 0;
        return result;
    }
}
