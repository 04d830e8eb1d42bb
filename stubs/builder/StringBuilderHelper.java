package builder;

/** Stand-in for a Megvii lv5 SDK string helper (package prefix stripped in the tree): a builder starting with the text. */
public class StringBuilderHelper {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
