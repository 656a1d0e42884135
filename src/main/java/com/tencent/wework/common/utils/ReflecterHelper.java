package com.tencent.wework.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads and writes fields by name through reflection, looking in the class and its superclasses.
 * Failures are not thrown: reads give the default or null, writes return false.
 */
public class ReflecterHelper {

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** Value of obj's field name, or null when it is missing or unreadable. */
    public static Object getProperty(Object obj, String name) {
        if (obj == null || name == null) {
            return null;
        }
        try {
            Field field = findField(obj.getClass(), name);
            return field == null ? null : field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    /** Value of obj's int field name, or defaultValue when it is missing or not an int. */
    public static int getIntValue(Object obj, String name, int defaultValue) {
        Object value = getProperty(obj, name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** Value of the static field name of the class named className, or null. */
    public static Object getStaticProperty(String className, String name) {
        try {
            Field field = findField(Class.forName(className), name);
            return field == null ? null : field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the static field name of the class named className, a final one too. Returns whether the
     * value was written.
     */
    public static boolean setStaticProperty(String className, String name, Object value) {
        try {
            Field field = findField(Class.forName(className), name);
            if (field == null) {
                return false;
            }
            if (Modifier.isFinal(field.getModifiers())) {
                try {
                    Field modifiers = Field.class.getDeclaredField("accessFlags");
                    modifiers.setAccessible(true);
                    modifiers.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                } catch (NoSuchFieldException e) {
                    Field modifiers = Field.class.getDeclaredField("modifiers");
                    modifiers.setAccessible(true);
                    modifiers.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                }
            }
            field.set(null, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
