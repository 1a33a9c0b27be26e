package app.provider;

import obfuse.NPStringFog;

/**
 * 检查基础工具类
 *
 */
public final class Checks {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     * 确保对象引用传智不能为空
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    @SuppressWarnings("checkstyle:memberform")
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     * 确保对象引用传智不能为空
     *
     * @param reference an object reference
     * @param msg a message to throw if the object is null
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    @SuppressWarnings("checkstyle:memberform")
    public static <T> T checkNotNull(T reference, String msg) {
        if (reference == null) {
            throw new NullPointerException(msg);
        }
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     * 确保对象引用传智不能为空,此检查会检查msgTemplate中的占位符是否单个
     *
     * @param reference a non-null object value
     * @param msgTemplate The exception message. It must contain the placeholder exactly once,
     *     which will be replaced with {@code msgArg}
     * @param msgArg the single argument to be embedded in the exception message. Either a {@link
     *     Class} or any object where {@code String.valueOf(Object)} is acceptable.
     * @throws NullPointerException if {@code reference} is null
     * @throws IllegalArgumentException if {@code reference} is null and the placeholder is missing or repeated
     */
    public static <T> T checkNotNullWithArg(
            T reference, String msgTemplate, Object msgArg) {
        if (reference == null) {
            String placeholder = NPStringFog.decode("");
            String msgArgText;
            if (!msgTemplate.contains(placeholder)) {
                throw new IllegalArgumentException(NPStringFog.decode(""));
            }
            int firstIndex = msgTemplate.indexOf(placeholder);
            int lastIndex = msgTemplate.lastIndexOf(placeholder);
            if (firstIndex != lastIndex) {
                throw new IllegalArgumentException(NPStringFog.decode(""));
            }
            if (msgArg instanceof Class) {
                msgArgText = ((Class) msgArg).getCanonicalName();
            } else {
                msgArgText = String.valueOf(msgArg);
            }
            String errorMessage = msgTemplate.replace(placeholder, msgArgText);
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
