/*
 * Read-only profile summary: nickname, level name, follow count and points. String getters return
 * "" for null, and int fields read 0 when never set.
 */
package tech.garrador.fafa.ffcommonmodel;

public class FFUserModelV3MineHome {

    /**
     * level : 智士
     * follow : 0
     * custPoint : 0
     */

    private String nickName;
    private String level;
    private int follow;
    private int custPoint;

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public int getFollow() {
        return follow;
    }

    public int getCustPoint() {
        return custPoint;
    }

    /**
     * Maps the level name to 1, 2 or 3 in the order checked; any other text returns 0. A null
     * level becomes "" through getLevel, so it also yields 0.
     */
    public int getLevelId(){
        if (getLevel().equals("智士")){
            return 1;
        } else if (getLevel().equals("慧士")){
            return 2;
        }else if (getLevel().equals("贤士")){
            return 3;
        }else {
            return 0;
        }
    }

}
