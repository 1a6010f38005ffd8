/*
 * Serves a fixed array of pages. The activity assigns the fragments and titles, then notifies, and
 * the page count always follows the fragments array.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class SmsAuthFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The empty defaults give a count of zero, so a pager shows no pages until the arrays are
     * assigned.
     */
    public Fragment[] fragments = new Fragment[0];
    public String[] titles = new String[0];

    public SmsAuthFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the fragments' indices, and a position past the end of either array throws
        // ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance every time, which lets the activity reach a page's input
        // field through getItem.
        return this.fragments[position];
    }
}
