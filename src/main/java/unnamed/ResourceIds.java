/*
 * Constant int arrays of resource ids, grouped into attribute sets.
 */
package unnamed;

public final class ResourceIds {
    public static final int[] baseAttrs = {2130969320, 2130969862};
    public static final int[] AppCompatTextHelper = {16842931, 2130969338, 2130969339, 2130969340, 2130969389, 2130969399, 2130969400};
}
