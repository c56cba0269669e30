/*
 * Stand-in for androidx FragmentStatePagerAdapter. Each page shown is the fragment getItem(position)
 * added into the ViewPager through the given manager; a page left is destroyed.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final FragmentManager fm;

    public FragmentStatePagerAdapter(FragmentManager fm) { this.fm = fm; }
    public abstract Fragment getItem(int position);

    @Override public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = getItem(position);
        fm.add(f, container, container.getId());
        return f;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object page) {
        fm.remove((Fragment) page, Fragment.NONE);
    }
}
