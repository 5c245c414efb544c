/*
 * Static helpers that read and write fields and call methods by name, using reflection on the
 * object's runtime class. Every reflection failure passes to the caller unchanged. The plain and
 * Declared variants differ in which members they can reach.
 */
package ixnenor.qwerty.com.antiming.proxy.helper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReflectionHelper {

    /**
     * Finds public fields, including inherited ones; a non-public field throws
     * NoSuchFieldException.
     */
    public static Object getField(Object object, String name) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {

        return object.getClass().getField(name).get(object);
    }

    /**
     * Sees only fields declared in the exact runtime class, so a superclass field throws
     * NoSuchFieldException; setAccessible lets it read private fields.
     */
    public static Object getDeclaredField(Object object,String name) throws SecurityException,NoSuchFieldException,  IllegalArgumentException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    public static void setDeclaredField(Object object, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    /**
     * The field must be public, and val must match a constant name exactly, or Enum.valueOf throws
     * IllegalArgumentException.
     */
    public static void setEnumField(Object obj, String val, String fieldName) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field f = obj.getClass().getField(fieldName);
        f.set(obj, Enum.valueOf((Class<Enum>) f.getType(), val));
    }

    /**
     * getMethod needs exact parameter types, taken here from the arguments' runtime classes.
     * Passing an Integer therefore does not find foo(int), and a null argument fails in
     * parameterTypes with NullPointerException.
     */
    public static Object getMethodAndInvokeIt(Object object, String name, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = object.getClass().getMethod(name,parameterTypes(args));
        method.setAccessible(true);
        return method.invoke(object, args);
    }

    private static Class[] parameterTypes(Object... args) {
        ArrayList<Class> parameterTypes = new ArrayList<>();
        for(Object o: args){
            parameterTypes.add(o.getClass());
        }
        return parameterTypes.toArray(new Class[args.length]);
    }
}
