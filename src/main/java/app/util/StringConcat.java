package app.util;

/**
 * Joins its parts into one string (null parts give "null", as StringBuilder does).
 */
public class StringConcat {

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
