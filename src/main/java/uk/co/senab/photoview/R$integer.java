/*
 * Exposes two named integer values as public static fields that are not final.
 */
package uk.co.senab.photoview;

public final class R$integer {
    public static int abc_max_action_buttons = 2131296256;
    public static int num_cols = 2131296257;
}
