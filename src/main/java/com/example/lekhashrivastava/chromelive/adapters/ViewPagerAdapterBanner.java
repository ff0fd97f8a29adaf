/*
 * Feeds a ViewPager with banner pages. Each page inflates layout_home_banner and loads its
 * Pojo_home_banner image with Picasso. The page view is added to the pager and also returned as
 * the page's key. That is why isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.example.lekhashrivastava.chromelive.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.example.lekhashrivastava.chromelive.R;
import com.example.lekhashrivastava.chromelive.pojo.Pojo_home_banner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewPagerAdapterBanner extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<Pojo_home_banner> sliderImg;
    private ImageLoader imageLoader;
    String url="https://youtu.be/IrDSFrNG948 ";

    /**
     * The raw List is stored unchecked. Any element that is not a Pojo_home_banner makes
     * instantiateItem throw ClassCastException for that page.
     */
    public ViewPagerAdapterBanner(List sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view==o;
    }



    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root layout's params; the ViewPager assigns its
        // own when the view is added.
        View view =layoutInflater.inflate( R.layout.layout_home_banner,null);

        final Pojo_home_banner pojo_home_banner = sliderImg.get(position);
        ImageView imageView = (ImageView)view.findViewById( R.id.imageView );


        Picasso.with(context).load(pojo_home_banner.getBannerImg()).into(imageView);

        ViewPager vp= (ViewPager)container;
        // The pager must hold this view before the method returns it, or the page never appears.
        vp.addView(view,0);
        return view;    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp= (ViewPager)container;
        View view= (View)object;
        vp.removeView(view);
    }

}
