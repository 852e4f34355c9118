package vn.evnerix.imagequiz.customview;

/**
 * onHintClick is only called when the player holds more than 20 diamonds.
 */
public interface HeaderListener {
    void onBackClick();

    void onFacebookClick();

    void onScoreClick();

    void onDiamondClick();

    void onHintClick();
}
