package rdc.live.common.util

import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Class.getMethod for a factory looked up by name (a binding's inflate). Where the name is empty (hidden here), the
 * class's one public static method with exactly [types] that returns the class itself; none or several still throw.
 */
fun Class<*>.getFactoryMethod(name: String, vararg types: Class<*>): Method {
    if (name.isNotEmpty()) return getMethod(name, *types)
    val found = methods.filter {
        Modifier.isStatic(it.modifiers) && it.returnType == this && it.parameterTypes.contentEquals(types)
    }
    return found.singleOrNull() ?: throw NoSuchMethodException("$name: ${found.size} static factories of ${this.name}")
}
