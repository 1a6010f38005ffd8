/*
 * Renders one tutorial page from its arguments: an image id and a string-array id whose first
 * three entries fill three text lines.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class UserGuideFragment extends Fragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView tutorialImage = (ImageView) view.findViewById(R.id.rpcsdk_userguide_image);
        tutorialImage.setImageResource(getArguments().getInt("ImageId"));
        // The array must hold at least three entries, since indexes 0 to 2 are read below and a
        // shorter array throws.
        String[] info = view.getResources().getStringArray(getArguments().getInt("StringArrayId"));
        TextView firstLine = (TextView) view.findViewById(R.id.rpcsdk_userguide_line_1_text);
        TextView secondLine = (TextView) view.findViewById(R.id.rpcsdk_userguide_line_2_text);
        TextView thirdLine = (TextView) view.findViewById(R.id.rpcsdk_userguide_line_3_text);
        firstLine.setText(info[0]);
        secondLine.setText(info[1]);
        thirdLine.setText(info[2]);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the bare layout; onViewCreated fills it, as the arguments are only read once
        // the view exists.
        View view = inflater.inflate(R.layout.rpcsdk_fragment_userguide, container, false);
        return view;
    }
}
