package tech.garrador.fafa.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;

/**
 * Spreads a short name over the width of four characters, so names of two and three characters
 * line up in a column.
 */
public class AlignedTextUtils {

    private static final int WIDTH = 4;

    public static CharSequence formatText(String text) {
        if (text == null) {
            return "";
        }
        int n = text.length();
        if (n < 2 || n >= WIDTH) {
            return text;
        }
        // (WIDTH - n) character widths are shared by the n - 1 gaps, as scaled full-width spaces.
        float gap = (float) (WIDTH - n) / (n - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < n; i++) {
            builder.append(text.charAt(i));
            if (i < n - 1) {
                int start = builder.length();
                builder.append('\u3000');
                builder.setSpan(new ScaleXSpan(gap), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
