/*
 * Supplies the pages of a ViewPager. getCount takes the page count from the length of the given
 * string array. Each page is inflated from a layout that holds a zoomable PhotoView and a
 * page-number label. instantiateItem adds that view to the container and returns the same view as
 * the page key, which isViewFromObject matches by identity and destroyItem later removes. Page
 * images come from getImageAt, which maps a zero-based position to a bundled mipmap resource, and
 * are set only while the static BookDescription.WhichBookRead equals 92.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

public class BookDescriptionAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
    /**
     * Reassigned from the context's system service on every instantiateItem call rather than set
     * in the constructor.
     */
    LayoutInflater inflater;
    Context context;
    /**
     * getCount reads only this array's length; the page content comes from getImageAt, not from
     * these strings.
     */
    String[] images;
    int position;
    public BookDescriptionAdapter(Context context, String[] images, int position)
    {
        super();
        this.context=context;
        this.images=images;
        this.position=position;
    }
    @Override
    public int getCount()
    {
        return images.length;
    }

    /**
     * The identity check works because instantiateItem returns the page view itself as its key
     * object, so the pager can match each child view to its page.
     */
    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        return (view==o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout file's root layout attributes are not applied, and the view
        // gets its layout params when it is added to the container below.
        View itemView=inflater.inflate(R.layout.book_itempage_imageview,null);
        PhotoView imageView;
        imageView=itemView.findViewById(R.id.img);
        // Only book 92 has its pages bundled as images
        if(BookDescription.WhichBookRead == 92)
        {
            imageView.setImageResource(getImageAt(position));
        }
        // Lets the view resize to keep the drawable's aspect ratio; this runs even when no image
        // was set above.
        imageView.setAdjustViewBounds(true);

        TextView textView=itemView.findViewById(R.id.pageNumberView);
        // Shows the zero-based position, so the first page is labelled 0; concatenating the empty
        // string turns the int into text.
        textView.setText(position+"");
        // The pager shows only children of the container, and the view returned here must be this
        // same view for isViewFromObject to match it.
        container.addView(itemView,0);
        return itemView;
    }

    /**
     * Removes the page view that instantiateItem added once the pager drops that page; the
     * container is cast to ViewPager, so this adapter must be attached to one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ViewPager vp=(ViewPager) container;
        View itemView=(View) object;
        vp.removeView(itemView);
        Log.d("main", "garbaging imageview at: " + position);
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Maps a zero-based page position to a mipmap resource. Positions 0 to 91 each have a case,
     * and any other value, including a negative one, falls back to image_01. Up to position 29 the
     * suffix is the position plus one, for example 5 gives image_06. From 30 the suffixes run
     * further ahead, for example 30 gives image_32 and 52 gives image_57. Being static, it needs
     * no adapter instance.
     */
    public static int getImageAt(int position)
    {

        switch (position)
        {
            case 0:
                return R.mipmap.image_01;
            case 1:
                return R.mipmap.image_02;

            case 2:
                return R.mipmap.image_03;

            case 3:
                return R.mipmap.image_04;
            case 4:
                return R.mipmap.image_05;
            case 5:
                return R.mipmap.image_06;
            case 6:
                return R.mipmap.image_07;
            case 7:
                return R.mipmap.image_08;
            case 8:
                return R.mipmap.image_09;
            case 9:
                return R.mipmap.image_10;
            case 10:
                return R.mipmap.image_11;
            case 11:
                return R.mipmap.image_12;
            case 12:
                return R.mipmap.image_13;
            case 13:
                return R.mipmap.image_14;
            case 14:
                return R.mipmap.image_15;
            case 15:
                    return R.mipmap.image_16;
            case 16:
                return R.mipmap.image_17;
            case 17:
                return R.mipmap.image_18;
            case 18:
                return R.mipmap.image_19;
            case 19:
                return R.mipmap.image_20;
            case 20:
                return R.mipmap.image_21;
            case 21:
                return R.mipmap.image_22;
            case 22:
                return R.mipmap.image_23;
            case 23:
                return R.mipmap.image_24;
            case 24:
                return R.mipmap.image_25;
            case 25:
                return R.mipmap.image_26;
            case 26:
                return R.mipmap.image_27;
            case 27:
                return R.mipmap.image_28;
            case 28:
                return R.mipmap.image_29;
            case 29:
                return R.mipmap.image_30;
            case 30:
                return R.mipmap.image_32;
            case 31:
                return R.mipmap.image_33;
            case 32:
                return R.mipmap.image_34;

            case 33:
                return R.mipmap.image_35;
            case 34:

                return R.mipmap.image_36;
            case 35:

                return R.mipmap.image_37;
            case 36:
                return R.mipmap.image_38;
            case 37:

                return R.mipmap.image_39;
            case 38:

                return R.mipmap.image_40;
            case 39:

                return R.mipmap.image_41;
            case 40:
                return R.mipmap.image_42;
            case 41:
                return R.mipmap.image_43;
            case 42:

                return R.mipmap.image_44;
            case 43:

                return R.mipmap.image_45;
            case 44:

                return R.mipmap.image_46;
            case 45:
                return R.mipmap.image_47;
            case 46:
                return R.mipmap.image_48;
            case 47:
                return R.mipmap.image_49;
            case 48:
                return R.mipmap.image_50;
            case 49:
                return R.mipmap.image_51;
            case 50:
                return R.mipmap.image_52;
            case 51:
                return R.mipmap.image_53;
            case 52:
                return R.mipmap.image_57;
            case 53:
                return R.mipmap.image_58;
            case 54:
                return R.mipmap.image_59;
            case 55:
                return R.mipmap.image_60;
            case 56:
                return R.mipmap.image_61;
            case 57:
                return R.mipmap.image_62;
            case 58:
                return R.mipmap.image_63;
            case 59:
                return R.mipmap.image_64;
            case 60:
                return R.mipmap.image_65;
            case 61:
                return R.mipmap.image_66;
            case 62:
                return R.mipmap.image_67;
            case 63:
                return R.mipmap.image_68;
            case 64:
                return R.mipmap.image_69;
            case 65:
                return R.mipmap.image_70;
            case 66:
                return R.mipmap.image_71;
            case 67:
                return R.mipmap.image_72;
            case 68:
                return R.mipmap.image_73;
            case 69:
                return R.mipmap.image_74;
            case 70:
                return R.mipmap.image_75;
            case 71:
                return R.mipmap.image_76;
            case 72:
                return R.mipmap.image_77;
            case 73:
                return R.mipmap.image_78;
            case 74:
                return R.mipmap.image_79;
            case 75:
                return R.mipmap.image_80;
            case 76:
                return R.mipmap.image_81;
            case 77:
                return R.mipmap.image_82;
            case 78:
                return R.mipmap.image_83;
            case 79:
                return R.mipmap.image_84;
            case 80:
                return R.mipmap.image_85;
            case 81:
                return R.mipmap.image_86;
            case 82:
                return R.mipmap.image_87;
            case 83:
                return R.mipmap.image_88;
            case 84:
                return R.mipmap.image_89;
            case 85:
                return R.mipmap.image_90;
            case 86:
                return R.mipmap.image_91;
            case 87:
                return R.mipmap.image_92;
            case 88:
                return R.mipmap.image_93;
            case 89:
                return R.mipmap.image_94;
            case 90:
                return R.mipmap.image_95;
            case 91:
                return R.mipmap.image_96;
            default:
                return R.mipmap.image_01;
        }
    }
}
