package com.dranerio.gasdroid2.InterfejsAplikacji;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tabbed screen: the fragments and their tab titles, in the order they were added.
 * The legacy behaviour is kept, so the pages still get setUserVisibleHint when shown.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragmenty = new ArrayList<>();
    ArrayList<String> tytuly = new ArrayList<>();

    /**
     * The one-argument constructor selects the legacy behaviour that still calls
     * setUserVisibleHint.
     */
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so position i always holds a fragment and its own title.
     */
    public void addFragments(Fragment fragment, String tytul) {
        fragmenty.add(fragment);
        tytuly.add(tytul);
    }

    @Override
    public Fragment getItem(int position) {
        // This returns the stored instance. FragmentPagerAdapter calls it only when the manager
        // holds no fragment for that position yet.
        return fragmenty.get(position);
    }

    @Override
    public int getCount() {
        return fragmenty.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tytuly.get(position);
    }
}
