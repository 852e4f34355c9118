/*
 * Builds the title screen: the logo text in the CarterOne asset font, a Play button that opens the
 * game, and image buttons for the premium and diamond purchases. Each button hands off to a small
 * listener class that reaches MainActivity or swaps the fragment. The remove-ads button stays
 * visible only while GamePrefs.isRemoveAds is true, the same condition under which
 * GamePlayFragment loads ads. MainActivity stores false there when the premium product comes back.
 */
package vn.evnerix.imagequiz.screen;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.util.GamePrefs;

public class SplashFragment extends Fragment {

    ProgressDialog loadingDialog;

    Button playButton;
    TextView logoText;

    private ImageView removeAdsButton, buyDiamondButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.splash_screen, container, false);
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("Loading Data");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(true);
        playButton = (Button) rootView.findViewById(R.id.btnPlay);
        logoText = (TextView) rootView.findViewById(R.id.txtLogoQuiz);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "CarterOne.ttf");
        logoText.setTypeface(font);
        playButton.setOnClickListener(new PlayClickListener(this));

        removeAdsButton = (ImageView) rootView.findViewById(R.id.remove_ads);
        buyDiamondButton = (ImageView) rootView.findViewById(R.id.buy_diamon);

        // GONE removes the button from the layout entirely. Its click listener is still attached
        // below, so showing it again needs no extra wiring.
        if (!GamePrefs.isRemoveAds(getActivity())) {
            removeAdsButton.setVisibility(View.GONE);
        }
        removeAdsButton.setOnClickListener(new RemoveAdsClickListener(this));
        buyDiamondButton.setOnClickListener(new BuyDiamondClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
