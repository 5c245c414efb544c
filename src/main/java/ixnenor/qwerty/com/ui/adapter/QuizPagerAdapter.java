/*
 * Shows a quiz as ViewPager pages built from string resources, each page holding a title and a
 * vertical list of answers. The constructor fills the page list once through fillQuizList, so the
 * page count stays fixed for the adapter's lifetime. instantiateItem inflates a page, gives its
 * RecyclerView a QuizRecyclerAdapter over that page's answers, and adds the page to the container.
 * destroyItem takes it away again. The inner adapter uses the outer inflater and listener, and
 * tapping an answer passes its text to the listener given at construction.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixnenor.qwerty.com.web.model.QuizItem;

public class QuizPagerAdapter extends PagerAdapter {
    /**
     * Page data in page order: index 0 is the age question, index 1 the gender question, as added
     * in fillQuizList.
     */
    private List<QuizItem> quizItems;

    private Context mContext;
    private onQuizSelectedListener mListener;
    private LayoutInflater mLayoutInflater;

    /**
     * The listener is called on every answer tap with no null check, so a null listener fails only
     * when an answer is tapped.
     */
    public QuizPagerAdapter(Context context, onQuizSelectedListener listener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mListener = listener;
        fillQuizList();
    }

    private void fillQuizList() {
        Resources resources = mContext.getResources();
        quizItems = new ArrayList<>();
        //Age
        quizItems.add(new QuizItem(resources.getString(R.string.title_age),
                Arrays.asList(resources.getStringArray(R.array.quiz_age))));
        //Gender
        quizItems.add(new QuizItem(resources.getString(R.string.title_gender),
                Arrays.asList(resources.getStringArray(R.array.quiz_gender))));
    }

    @Override
    public int getCount() {
        return quizItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough; the cast requires the page layout's root to be a ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so removing it from the container undoes the addView done in
        // instantiateItem.
        container.removeView((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added explicitly below, because a PagerAdapter must
        // add the page to the container itself before returning it.
        View itemView = mLayoutInflater.inflate(R.layout.quiz_pager_item, container, false);
        QuizItem item = quizItems.get(position);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        QuizRecyclerAdapter adapter = new QuizRecyclerAdapter(item.getAnswers());

        TextView titleTextView = (TextView) itemView.findViewById(R.id.quiz_title);
        titleTextView.setText(item.getTitle());

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Replaces the decoration's default divider with the app's own drawable.
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider));

        RecyclerView quizList = (RecyclerView) itemView.findViewById(R.id.quiz_list);

        quizList.setLayoutManager(layoutManager);
        quizList.setAdapter(adapter);
        quizList.addItemDecoration(decoration);

        container.addView(itemView);

        return itemView;
    }

    public class QuizRecyclerAdapter extends RecyclerView.Adapter<QuizRecyclerAdapter.QuizItemViewHolder> {
        private List<String> mItems;

        public QuizRecyclerAdapter(List<String> answers) {
            mItems = answers;
        }

        @Override
        public QuizItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the outer adapter's inflater, which is why this is an inner class rather than a
            // static one.
            return new QuizItemViewHolder(mLayoutInflater.inflate(R.layout.item_list_quiz, parent, false));
        }

        @Override
        public void onBindViewHolder(QuizItemViewHolder holder, int position) {
            holder.tvQuizTitle.setText(mItems.get(position));
            holder.tvQuizTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the answer text at the position this row was bound to, not the page
                    // title.
                    mListener.onQuizSelected(mItems.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class QuizItemViewHolder extends RecyclerView.ViewHolder {
            TextView tvQuizTitle;

            public QuizItemViewHolder(View itemView) {
                super(itemView);
                tvQuizTitle = (TextView) itemView.findViewById(R.id.tv_quiz_item);
            }
        }
    }

    /**
     * Receives the chosen answer string; the adapter does not say which page it came from.
     */
    public interface onQuizSelectedListener {
        void onQuizSelected(String answer);
    }
}
