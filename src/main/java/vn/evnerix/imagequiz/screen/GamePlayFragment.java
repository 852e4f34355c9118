/*
 * Builds the puzzle screen for the level from GamePrefs.getCurrentQuestion: the level's image,
 * plus an answer row and a hint row sized to the answer length. Listeners move letters between the
 * two rows. Header buttons go back to the splash screen, share the root view, or reveal a letter.
 * When GamePrefs.isRemoveAds is true it also loads a smart banner and an interstitial. The
 * interstitial is shown at once only when the fragment has arguments, which NextButtonListener
 * sets and PlayClickListener does not.
 */
package vn.evnerix.imagequiz.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.activity.MainActivity;
import vn.evnerix.imagequiz.model.Level;
import vn.evnerix.imagequiz.util.DebugLog;
import vn.evnerix.imagequiz.util.GamePrefs;
import vn.evnerix.imagequiz.util.ShareUtils;
import vn.evnerix.imagequiz.customview.AnswerView;
import vn.evnerix.imagequiz.customview.HeaderListener;
import vn.evnerix.imagequiz.customview.HeaderView;
import vn.evnerix.imagequiz.customview.HintView;

public class GamePlayFragment extends Fragment implements HeaderListener {

    /**
     * Created only in the isRemoveAds branch of onCreateView; otherwise it stays null.
     */
    InterstitialAd interstitialAd;

    private final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";


    /**
     * A loaded ad is shown only while MainActivity reports it is in the foreground, so nothing
     * appears over a paused or stopped activity. An unloaded ad is requested again with adRequest,
     * the same request the banner used.
     */
    public void showInterstitialAd() {

       // Not loaded yet: load it again and let the listener show it
       if (interstitialAd == null || !interstitialAd.isLoaded()){
            interstitialAd.loadAd(adRequest);
           interstitialAd.setAdListener(new AdLoadedListener(this));
       } else {
           DebugLog.logWithTag("show add ", "displayInterstitial");
           MainActivity act = (MainActivity) getActivity();
           if (act == null || !act.isInForeground()) {
               return;
           }
           interstitialAd.show();

        }
    }


    AnswerView answerView;
    HintView hintView;
    ImageView logoView;
    private View rootView;
    private HeaderView headerView;

    /**
     * Built with the same test devices as the request for the first interstitial load. It is
     * reused for the banner and for reloads in showInterstitialAd.
     */
    private AdRequest adRequest;

    private Level level;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_play, container, false);
        headerView = (HeaderView) rootView.findViewById(R.id.header_view);
        headerView.setHeaderListener(this);
        logoView = (ImageView) rootView.findViewById(R.id.imgLogo);
        // A null level ends setup early with a toast. answerView and hintView then stay null, and
        // the hint header button does nothing.
        level = GamePrefs.getCurrentQuestion(getActivity());

        if (level != null) {
            logoView.setImageResource(level.getImageResId());
        } else {
            Toast.makeText(getActivity(), "Next stage will be updated soon", Toast.LENGTH_SHORT).show();
          return this.rootView;
        }

        String answer = level.getAnswer();

        answerView = (AnswerView) rootView.findViewById(R.id.alphabet_view);
        // Both rows get one cell per answer character, so a five-letter answer gives five answer
        // cells and five hint cells.
        answerView.setCellNumber(answer.length());
        answerView.setupGrid(R.drawable.background_answer_character, answer);
        hintView = (HintView) rootView.findViewById(R.id.hint_view);
        hintView.setCellNumber(answer.length());
        hintView.setupGrid(-1, answer);
        // answerView is handed hintView. Hint taps then reach answerView.fillCell through
        // HintClickListener, and answer taps reach hintView.setVisible through
        // AnswerClickListener.
        answerView.setHintView(hintView);
        hintView.setClickListener(new HintClickListener(this));
        answerView.setClickListener(new AnswerClickListener(this));

        RelativeLayout adsView = (RelativeLayout) rootView.findViewById(R.id.adView);

        final AdView adView = new AdView(getActivity());
        // Set the adSize and adUnitId for the AdView.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // Add the AdView to the view hierarchy.
        adsView.addView(adView);

        if (GamePrefs.isRemoveAds(getActivity())) {
            String deviceId = "7566BD8E820397181BF5238440C603EC";
            String emulator = "9DE95A6A0695EDC8DE5BE60A2924C3D0";
            adRequest  = new AdRequest.Builder().addTestDevice(deviceId).addTestDevice(emulator).addTestDevice("").build();
            final AdRequest adRequestMobileAd = new AdRequest.Builder().addTestDevice(deviceId).addTestDevice(emulator).addTestDevice("").build();
            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(interstitialAdUnitId);
            interstitialAd.loadAd(adRequestMobileAd);
            // Non-null when the fragment was created by NextButtonListener, which sets an empty
            // Bundle. PlayClickListener sets none, so the first puzzle opened from the splash
            // screen shows no interstitial right away.
            if (getArguments() != null) {
                showInterstitialAd();
            }

        } else {
            // With isRemoveAds false the banner stays in the layout but is hidden, and adRequest
            // and interstitialAd are left null.
            adView.setVisibility(View.GONE);
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Gives the same result as the activity's back handling for this screen: a fresh
     * SplashFragment replaces the game.
     */
    @Override
    public void onBackClick() {
        SplashFragment fragment = new SplashFragment();
        getFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).commit();
    }

    @Override
    public void onFacebookClick() {
        ShareUtils.shareView(rootView,getActivity());
    }

    @Override
    public void onScoreClick() {

    }

    @Override
    public void onDiamondClick() {

    }

    /**
     * The header's diamond count is read again from GamePrefs after the reveal, so any change the
     * reveal stored is shown.
     */
    @Override
    public void onHintClick() {
        if (answerView != null) {
            answerView.revealNextLetter();
            headerView.setDiamon(GamePrefs.getDiamonds(getActivity()));
        }
    }


}
