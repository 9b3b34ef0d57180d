package tech.garrador.fafa.entity;

/**
 * The audio player's play mode, shared by the player screens and PlayService: "LOOP" plays the
 * list in order, "SHUFFLE" picks at random, "SINGLE" repeats one track and "INVERTED" plays the
 * list backward.
 */
public class MusicPlayAction {
    public static String PLAY_STATE = "LOOP";
    /** In LOOP mode, true steps backward through the list. */
    public static boolean PLAY_ORDER;

    /** The image level of the play-mode button for a mode: LOOP 0, SHUFFLE 1, SINGLE 2, INVERTED 3. */
    public static int valueOf(String playState) {
        switch (playState) {
            case "SHUFFLE":
                return 1;
            case "SINGLE":
                return 2;
            case "INVERTED":
                return 3;
            default:
                return 0;
        }
    }
}
