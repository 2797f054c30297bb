/*
 * Creates an empty EnumSet whose element class is taken from the first type argument of the stored
 * type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetConstructor implements ObjectConstructor<Object> {
    public final Type type;

    public EnumSetConstructor(Type type) {
        this.type = type;
    }

    @Override
    public final Object construct() {
        Class cls;
        Type type = this.type;
        // Only a parameterized type whose first argument is a plain Class is accepted. A raw type,
        // a wildcard or a type variable throws IllegalTypeException with the type's text in the
        // message.
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                cls = (Class) argument;
            } else {
                StringBuilder message = StringUtil.newBuilder("Invalid EnumSet type: ");
                message.append(this.type.toString());
                throw new IllegalTypeException(message.toString());
            }
        } else {
            StringBuilder message = StringUtil.newBuilder("Invalid EnumSet type: ");
            message.append(this.type.toString());
            throw new IllegalTypeException(message.toString());
        }
        // The set starts empty, so EnumSet<TimeUnit> yields an empty set of TimeUnit.
        // EnumSet.noneOf throws ClassCastException if the class is not an enum.
        return EnumSet.noneOf(cls);
    }
}
