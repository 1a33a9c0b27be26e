// Stand-in for RxHttp's rxhttp.wrapper.parse.TypeParser: a Parser that knows the types it parses to.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected Type[] types;

    protected TypeParser() {
        Type superType = getClass().getGenericSuperclass();
        types = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments() : new Type[]{Object.class};
    }

    protected TypeParser(Type... types) {
        this.types = types;
    }

    public Type[] getTypes() {
        return types;
    }
}
