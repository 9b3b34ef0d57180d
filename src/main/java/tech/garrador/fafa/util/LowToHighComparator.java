package tech.garrador.fafa.util;

import java.util.Comparator;

import tech.garrador.fafa.entity.Theme;

/**
 * Orders themes (banners, bottom tabs) by their image sequence, lowest first.
 */
public class LowToHighComparator implements Comparator<Theme> {

    @Override
    public int compare(Theme a, Theme b) {
        return Integer.compare(a.getImageSequence(), b.getImageSequence());
    }
}
