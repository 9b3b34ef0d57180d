/*
 * Holds one tweet string in a public field, set by the constructor.
 */
package tech.garrador.fafa.activity.define;

public class LectureSubscrice  {


    public String tweet;

    public LectureSubscrice(String tweet) {
        this.tweet = tweet;
    }

}
