/*
 * Supplies the tutorial pages: a fixed list of three image and string-array resource pairs, each
 * turned into a UserGuideFragment whose arguments carry the two ids.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

class UserGuideAdapter extends FragmentPagerAdapter {

    /**
     * Order gives page order; getCount depends on its size, which is three.
     */
    public ArrayList<UserGuideInfo> infoList;

    public UserGuideAdapter(FragmentManager fm) {
        super(fm);

        infoList = new ArrayList<>();
        infoList.add(0, new UserGuideInfo(R.drawable.rpcsdk_userguide_tutorial1,R.array.rpcsdk_userguide_text_page_1));
        infoList.add(1, new UserGuideInfo(R.drawable.rpcsdk_userguide_tutorial2, R.array.rpcsdk_userguide_text_page_2));
        infoList.add(2, new UserGuideInfo(R.drawable.rpcsdk_userguide_tutorial3, R.array.rpcsdk_userguide_text_page_3));
    }

    /**
     * Builds a new fragment from the pair at position; the bundle keys must match the ones
     * UserGuideFragment reads.
     */
    @Override
    public final Fragment getItem(int position) {
        int imageId = infoList.get(position).imageId;
        int stringArrayId = infoList.get(position).stringArrayId;
        Fragment fragment = new UserGuideFragment();
        Bundle args = new Bundle();
        args.putInt("ImageId", imageId);
        args.putInt("StringArrayId", stringArrayId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return infoList.size();
    }

    /**
     * Pairs a page's image resource with the string-array resource that holds its text lines.
     */
    public static class UserGuideInfo {
        public final int imageId;
        public final int stringArrayId;
        public UserGuideInfo(int imageId, int stringArrayId) {
            this.imageId = imageId;
            this.stringArrayId = stringArrayId;
        }
    }
}
