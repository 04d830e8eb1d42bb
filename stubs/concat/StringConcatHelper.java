package concat;

/** Stand-in for a Megvii lv5 SDK string helper (package prefix stripped in the tree): appends the parts and returns the text. */
public class StringConcatHelper {
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
