/*
 * Collects a class's non-static fields together with those of its superclasses, parents first,
 * makes them accessible and caches them per class; the walk stops at java., android. and javax.
 * classes.
 */
package com.brilanix.shy.blockchain.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectUtils {

    /**
     * Every later call for a class gets this same array back, so callers must not change it.
     */
    private static final Map<Class<?>, Field[]> fieldCache = new HashMap<>();

    /**
     * 获取类自身普通字段以及继承的，并设为可以访问
     */
    public static Field[] getAllInstanceFields(Class<?> clazz) {
        if (fieldCache.containsKey(clazz)) return fieldCache.get(clazz);
        if (clazz == null) {
            return new Field[0];
        }
        String name = clazz.getName();
        // For B extends A extends Object, Object returns no fields, so the result is A's fields
        // followed by B's.
        if (!TextUtils.isEmpty(name) && !name.startsWith("java.") && !name.startsWith("android.") && !name.startsWith("javax.")) {

            Field[] parentFields = getAllInstanceFields(clazz.getSuperclass());

            List<Field> list = new ArrayList<>();
            Collections.addAll(list, parentFields);

            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if (!Modifier.isStatic(field.getModifiers())) {
                    list.add(field);
                }
            }

            Field[] cacheField = list.toArray(new Field[list.size()]);
            fieldCache.put(clazz, cacheField);
            return cacheField;
        }
        return new Field[0];
    }

}
