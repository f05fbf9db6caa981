// Stand-in for the Reflection library (not the real library): creates objects, calls methods and reads
// fields of Target, public or not, with arguments given as text and their type names.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object CreateObject(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public Object RunMethod(String method) throws Exception {
        return invoke(method, new Class<?>[0], new Object[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return invoke(method, new Class<?>[] {type(type)}, new Object[] {value(arg, type)});
    }

    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        return invoke(method, new Class<?>[] {type(type1), type(type2)},
                new Object[] {value(arg1, type1), value(arg2, type2)});
    }

    public Object GetField(String field) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }

    private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m.invoke(Target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Only boolean, int and long are mapped to primitives. A name such as java.lang.float reaches
     * Class.forName and throws ClassNotFoundException, while the Reflection library also maps
     * float, double and the other primitive types.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.boolean": return boolean.class;
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            default: return Class.forName(name);
        }
    }

    private static Object value(String text, String type) {
        switch (type) {
            case "java.lang.boolean": return Boolean.parseBoolean(text);
            case "java.lang.int": return Integer.parseInt(text);
            case "java.lang.long": return Long.parseLong(text);
            default: return text;
        }
    }
}
