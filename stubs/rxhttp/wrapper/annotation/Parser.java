// Stand-in for RxHttp's rxhttp.wrapper.annotation.Parser: marks a parser the annotation processor wraps
// (its output is checked in under src/main/java/rxhttp/live).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();

    Class<?>[] wrappers() default {};
}
