package tech.garrador.fafa.util;

/**
 * Colours of the stock charts' values: index 0 for a rise (red), 1 for a fall (green).
 */
public class TAComputeUtils {

    public static final String[] LINE_COLORS = {"#F24957", "#1DBF60"};
}
