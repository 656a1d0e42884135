/*
 * Static wrappers over Kotlin's runtime null checks. The parameter checks go to
 * Intrinsics.checkParameterIsNotNull and the expression checks to
 * Intrinsics.checkExpressionValueIsNotNull; each throws when the value is null and passes
 * otherwise.
 */
package unnamed;

/**
 * Null checks of compiled Kotlin code: a null parameter or value throws as in Kotlin.
 */
public final class NullChecks {

    /**
     * Private, so the class is used only through its static methods.
     */
    private NullChecks() {
    }

    /**
     * name is the parameter's name, used in the exception message.
     */
    public static void checkParameterNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void checkParam(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(value, name);
    }

    /**
     * expression is the text of the checked expression, named in the exception message.
     */
    public static void checkValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }
}
