package vn.evnerix.imagequiz.customview;

/**
 * onHintClick is only called when the player holds 20 diamonds or more.
 */
public interface HeaderListener {
    void onBackClick();

    void onFacebookClick();

    void onScoreClick();

    void onDiamondClick();

    void onHintClick();
}
