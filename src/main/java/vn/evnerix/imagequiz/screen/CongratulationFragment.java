/*
 * Shows the text passed in the "result" argument under a randomly picked praise line, both in the
 * CarterOne asset font. Its Next button opens a new GamePlayFragment through NextButtonListener.
 */
package vn.evnerix.imagequiz.screen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

import vn.evnerix.imagequiz.R;

public class CongratulationFragment extends Fragment {


    Button nextButton;
    Random random = new Random();
    TextView resultText,congratsText;
    String [] messages = {"You are great","You are smart","You are intelligent","You are super man","You are Hero"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.congraturation_screen, container, false);
        // The fragment must be created with an arguments bundle, since getArguments() is not
        // checked for null here.
        String result = getArguments().getString("result");
        resultText = (TextView) rootView.findViewById(R.id.txtFinalResult);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "CarterOne.ttf");
        resultText.setTypeface(font);
        congratsText = (TextView) rootView.findViewById(R.id.txtCongra);
        congratsText.setTypeface(font);
        // nextInt(5) yields 0 to 4, so every index is valid for messages. The line can differ each
        // time the view is recreated.
        int index = random.nextInt(messages.length);
        congratsText.setText(messages[index]);
        nextButton = (Button) rootView.findViewById(R.id.btnNext);
        resultText.setText(result);

        nextButton.setOnClickListener(new NextButtonListener(this));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
