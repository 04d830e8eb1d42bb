/*
 * Shares one constant four-element int array and cannot be instantiated.
 */
package picture.ui;

public final class AttrIds {
    public static final int[] attrIds = new int[]{2130968944, 2130969063, 2130969065, 2130969066};

    private AttrIds() {
    }
}
