/*
 * Top bar of the game screen. It inflates its layout into itself, binds the five controls and
 * forwards their clicks to one HeaderListener. The score and diamond labels show the stage and
 * balance read from GamePrefs when the views are built. After that they change only through
 * setScore and setDiamon. Clicks do nothing until setHeaderListener has given it a non-null
 * listener.
 */
package vn.evnerix.imagequiz.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.util.GamePrefs;

public class HeaderView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private HeaderListener headerListener;
    private ImageView btnBack;
    private ImageView btnFb;
    private TextView txtScore;
    private Button btnDiamon;
    private ImageView btnHint;

    public HeaderView(Context context) {
        super(context);
        this.context = context;
        // Every constructor stores context before initViews, because initViews inflates with it.
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();

    }

    public void initViews() {


        // The layout is inflated without a parent and then added as this view's child, so the
        // findViewById calls below search it.
        addView(LayoutInflater.from(context).inflate(
                R.layout.game_header_view, null));

        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnFb = (ImageView) findViewById(R.id.btn_fb);
        txtScore = (TextView) findViewById(R.id.txt_score);
        btnDiamon = (Button) findViewById(R.id.btn_diamon);
        btnHint = (ImageView) findViewById(R.id.btn_hint);

        btnBack.setOnClickListener(this);
        btnFb.setOnClickListener(this);
        txtScore.setOnClickListener(this);
        btnDiamon.setOnClickListener(this);
        btnHint.setOnClickListener(this);
        // On a fresh install these show stage 1 and 100 diamonds, from the GamePrefs defaults.
        setScore(GamePrefs.getStage(context));
        setDiamon(GamePrefs.getDiamonds(context));
    }

    public HeaderListener getHeaderListener() {
        return headerListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is dropped, including the diamond balance check below.
        if (headerListener != null) {
            switch (v.getId()) {
                case R.id.btn_back:
                    headerListener.onBackClick();
                    break;
                case R.id.btn_fb:
                    headerListener.onFacebookClick();
                    break;
                case R.id.txt_score:
                    headerListener.onScoreClick();
                    break;
                case R.id.btn_diamon:
                    headerListener.onDiamondClick();
                    break;
                case R.id.btn_hint:
                    // A hint costs 20 diamonds, so a balance of 20 or more is enough.
                    if (GamePrefs.getDiamonds(getContext()) >= 20) {
                        headerListener.onHintClick();
                    } else {
                        Toast.makeText(getContext(), "Not enough buy_diamon", Toast.LENGTH_LONG).show();
                    }

                    break;

            }
        }

    }

    /**
     * Only updates the label; the stored balance is not touched.
     */
    public void setDiamon(int no) {
        String msg = no + "";
        btnDiamon.setText(msg);
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    /**
     * Only updates the label text; the stored stage is unchanged.
     */
    public void setScore(int no) {
        String msg = no + "";
        txtScore.setText(msg);
    }
}
