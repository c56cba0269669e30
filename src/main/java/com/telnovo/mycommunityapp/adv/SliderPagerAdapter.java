/*
 * Supplies the twenty pages of an image slider, one fragment per position, each built fresh by
 * getItem. The constructor's list holds image URLs by page index. getItem picks the fragment class
 * for the position and, when the list is non-null and long enough, puts entry n into the new
 * fragment's arguments under the key "page" plus n. A page whose entry is missing still gets an
 * empty Bundle, and the SliderImageFragment pages then show their fixed fallback image. getCount
 * stays at 20 whatever the list size.
 */
package com.telnovo.mycommunityapp.adv;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SliderPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter
{
    /**
     * Image URLs by page index; the constructor replaces this empty list with the caller's list
     * itself, not a copy.
     */
    ArrayList<String> pages = new ArrayList<>();
    /**
     * The raw list's entries must be Strings, because getItem passes them to putString as Strings.
     */
    public SliderPagerAdapter(androidx.fragment.app.FragmentManager fm, ArrayList arrayList) {
        super(fm);
        pages = arrayList;
    }

    // Creates the fragment for the given page and passes it the page's image URL, if any.
    @Override
    public Fragment getItem(int position)
    {
        // The position picks both the fragment class and the argument key, and each fragment reads
        // only its own key; for example, position 12 gives SliderImageFragment12 with "page12".
        Fragment f=null;

        if(position==0)
        {
            f=new AdvertSliderPage0Fragment();

            Bundle b=new Bundle();
            // The size guard means a list with one entry gives page 0 its URL and leaves pages 1
            // to 19 with empty arguments.
            if(pages!=null && pages.size()>0) {
                b.putString("page0", pages.get(0));
            }

            // Arguments are set even when empty, so fragments calling getArguments() get a Bundle
            // rather than null.
            f.setArguments(b);

        }
        else if(position==1)
        {
            f=new SliderImageOneFragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>1) {
                b.putString("page1", pages.get(1));
            }

            f.setArguments(b);

        }
        else if(position==2)
        {
            f=new SliderImageTwoFragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>2) {
                b.putString("page2", pages.get(2));
            }

            f.setArguments(b);
        }
        else if(position==3)
        {
            f=new AdvertSliderPage3Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>3) {
                b.putString("page3", pages.get(3));
            }

            f.setArguments(b);
        }

        else if(position==4)
        {
            f=new AdvertSliderPage4Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>4) {
                b.putString("page4", pages.get(4));
            }
            f.setArguments(b);
        }
        else if(position==5)
        {
            f=new AdvertSliderPage5Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>5) {
                b.putString("page5", pages.get(5));
            }
            f.setArguments(b);
        }
        else if(position==6)
        {
            f=new AdvertSliderPage6Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>6) {
                b.putString("page6", pages.get(6));
            }
            f.setArguments(b);
        }
        else if(position==7)
        {
            f=new AdvertSliderPage7Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>7) {
                b.putString("page7", pages.get(7));
            }
            f.setArguments(b);
        }
        else if(position==8)
        {
            f=new AdvertSliderPage8Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>8) {
                b.putString("page8", pages.get(8));
            }

            f.setArguments(b);
        }
        else if(position==9)
        {
            f=new SliderImageFragment9();
            Bundle b=new Bundle();
            // With exactly nine URLs (indexes 0 to 8), size()>9 fails, so page 9 gets no key and
            // shows its fallback image.
            if(pages!=null && pages.size()>9) {
                b.putString("page9", pages.get(9));
            }

            f.setArguments(b);
        }
        else if(position==10)
        {
            f=new SliderImageFragment10();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>10) {
                b.putString("page10", pages.get(10));
            }

            f.setArguments(b);
        }

        else if(position==11)
        {
            f=new SliderImageFragment11();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>11) {
                b.putString("page11", pages.get(11));
            }

            f.setArguments(b);
        }
        else if(position==12)
        {
            f=new SliderImageFragment12();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>12) {
                b.putString("page12", pages.get(12));
            }

            f.setArguments(b);
        }
        else if(position==13)
        {
            f=new SliderImageFragment13();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>13) {
                b.putString("page13", pages.get(13));
            }
            f.setArguments(b);
        }
        else if(position==14)
        {
            f=new SliderImageFragment14();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>14) {
                b.putString("page14", pages.get(14));
            }
            f.setArguments(b);
        }
        else if(position==15)
        {
            f=new AdvertSliderPage15Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>15) {
                b.putString("page15", pages.get(15));
            }
            f.setArguments(b);
        }
        else if(position==16)
        {
            f=new AdvertSliderPage16Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>16) {
                b.putString("page16", pages.get(16));
            }
            f.setArguments(b);
        }

        else if(position==17)
        {
            f=new AdvertSliderPage17Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>17) {
                b.putString("page17", pages.get(17));
            }
            f.setArguments(b);
        }
        else if(position==18)
        {
            f=new AdvertSliderPage18Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>18) {
                b.putString("page18", pages.get(18));
            }
            f.setArguments(b);
        }
        else
        {
            f=new AdvertSliderPage19Fragment();
            Bundle b=new Bundle();
            if(pages!=null && pages.size()>19) {
                b.putString("page19", pages.get(19));
            }
            f.setArguments(b);
        }

        return f;
    }

    // Number of slider pages.
    @Override
    public int getCount()
    {
        // The pager always offers positions 0 to 19, so list entries past index 19 are never shown
        // and a shorter list leaves later pages without URLs.
        return 20;
    }

}
