/*
 * Pager adapter whose pages are the fragments that callers put in the public fragments list. The
 * count and the page lookup both read that list directly, so changing the list changes the pages.
 */
package jp.co.valvilio.slide.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int pos) {
        return this.fragments.get(pos);
    }
}
