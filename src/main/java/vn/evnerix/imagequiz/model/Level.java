/*
 * Holds a stage's picture resource id, answer word and stage number, all final and set once; only
 * the picture id and the answer can be read back.
 */
package vn.evnerix.imagequiz.model;

/**
 * One stage: its picture and the answer the player spells.
 */
public class Level {

    private final int imageResId;
    private final String answer;
    private final int stage;

    public Level(int imageResId, String answer, int stage) {
        this.imageResId = imageResId;
        this.answer = answer;
        this.stage = stage;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getAnswer() {
        return answer;
    }
}
