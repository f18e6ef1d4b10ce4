/*
 * Holds the one integer identifier base_loading_dialog as a mutable static field.
 */
package app.resource;

public abstract class StyleIds
{
    public static int base_loading_dialog = 2132018371;
}
