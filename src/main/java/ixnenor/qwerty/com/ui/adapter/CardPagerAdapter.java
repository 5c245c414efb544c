/*
 * Builds the pages of a ViewPager from three fixed intro cards, each made of an image, a title and
 * a subtitle loaded from resources. fillCardList fills the list once in the constructor, so
 * getCount is 3 for the adapter's whole life. instantiateItem inflates a page, adds it to the
 * container and returns the same view as the page key. isViewFromObject matches views against that
 * key, and destroyItem removes it again.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.List;

import ixnenor.qwerty.com.web.model.IntroPagerItem;

public class CardPagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<IntroPagerItem> introPagerItems;


    public CardPagerAdapter(Context context) {
        mContext = context;
        // fillCardList reads resources through mContext, so the context must be set before it is
        // called.
        mInflater = LayoutInflater.from(context);

        fillCardList();
    }

    private void fillCardList() {
        introPagerItems = new ArrayList<>();
        IntroPagerItem boost = new IntroPagerItem(mContext.getResources().getDrawable(R.drawable.image_start_boost),
                mContext.getString(R.string.intro_title_1), mContext.getString(R.string.intro_subtitle_1));
        IntroPagerItem clean = new IntroPagerItem(mContext.getResources().getDrawable(R.drawable.image_start_clean),
                mContext.getString(R.string.intro_title_2), mContext.getString(R.string.intro_subtitle_2));
        IntroPagerItem cleanStorage = new IntroPagerItem(mContext.getResources().getDrawable(R.drawable.image_start_clean_storage),
                mContext.getString(R.string.intro_title_3), mContext.getString(R.string.intro_subtitle_3));

        // The order of these add calls is the page order: boost is page 0 and cleanStorage is page
        // 2.
        introPagerItems.add(boost);
        introPagerItems.add(clean);
        introPagerItems.add(cleanStorage);
    }

    @Override
    public int getCount() {
        return introPagerItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Compares by reference. This works because instantiateItem returns the page view itself
        // as the key object.
        return view == ((ConstraintLayout) o);

    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so that the view is not attached here; the addView call below adds
        // it to the container exactly once.
        View view = mInflater.inflate(R.layout.item_card_intro, container, false);

        // The cast assumes the root of item_card_intro is a ConstraintLayout; isViewFromObject and
        // destroyItem make the same assumption.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        IntroPagerItem pagerItem = introPagerItems.get(position);
        ImageView cardImage = constraintLayout.findViewById(R.id.card_image);
        TextView textTitle = constraintLayout.findViewById(R.id.tv_title);
        TextView textSubtitle = constraintLayout.findViewById(R.id.tv_subtitle);

        cardImage.setImageDrawable(pagerItem.getDrawable());
        textTitle.setText(pagerItem.getTitle());
        textSubtitle.setText(pagerItem.getSubtitle());

        container.addView(constraintLayout);

        return constraintLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container,
                            int position, @NonNull Object object) {

        // Removes the same view that instantiateItem added, so the container never keeps pages
        // that the pager has dropped.
        container.removeView((ConstraintLayout) object);
    }

}
