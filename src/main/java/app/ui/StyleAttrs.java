/*
 * Holds nine public static int arrays of fixed values, with two to ten entries each. The abstract
 * class declares nothing else.
 */
package app.ui;

public abstract class StyleAttrs {

    /**
     * A value's position in an array is its index, so inserting or reordering values shifts every
     * later index.
     */
    public static final int[] attrIdsA = {
            2130968671,
            2130968672,
            2130968682
    };

    /**
     * The arrays are shared objects, so writing one element changes it for every reader of the
     * array.
     */
    public static final int[] attrIdsB = {
            2130968710,
            2130968711,
            2130968712,
            2130968713,
            2130968714
    };

    public static final int[] attrIdsC = {
            2130968736,
            2130968737,
            2130969143
    };

    public static final int[] attrIdsD = {
            2130968757,
            2130968758,
            2130969266,
            2130969813
    };

    public static final int[] attrIdsE = {
            2130969562,
            2130969563,
            2130969564,
            2130969565,
            2130969566,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759
    };

    public static final int[] attrIdsF = {
            2130968578,
            2130969034,
            2130969312,
            2130969682,
            2130969750,
            2130969751,
            2130969806,
            2130969960
    };

    public static final int[] attrIdsG = {
            2130968818,
            2130969238,
            2130969631
    };

    public static final int[] attrIdsH = {
            2130969074,
            2130969075
    };

    public static final int[] attrIdsI = {
            2130969623,
            2130969727,
            2130969859,
            2130969906
    };

}
