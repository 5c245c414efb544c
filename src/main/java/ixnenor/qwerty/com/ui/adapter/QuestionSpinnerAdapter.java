/*
 * Supplies a Spinner with a fixed array of question strings. getView draws the closed spinner as a
 * text row with a down arrow on the right, and getDropDownView draws each open entry as a padded
 * text row. Each method builds a new TextView on every call and does not reuse the view that is
 * passed in.
 */
package ixnenor.qwerty.com.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import help.qwerty.com.R;

public class QuestionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private String[] questions;
    private Context context;

    public QuestionSpinnerAdapter(Context context, String[] questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.length;
    }

    @Override
    public Object getItem(int i) {
        return questions[i];
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, which is enough because the array never changes.
        return i;
    }

    @Override
    public View getDropDownView(int i, @Nullable View view, ViewGroup viewGroup) {
        TextView text = new TextView(context);
        // setPadding takes pixels, so each side gets 36 px whatever the screen density.
        int padding = 36;
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(18);
        text.setGravity(4);
        text.setText(questions[i]);
        text.setTextColor(viewGroup.getResources().getColor(R.color.colorSecurityQuestion));
        return text;
    }

    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        TextView text = new TextView(context);
        text.setTextSize(18);
        // The arrow is placed in the right-hand drawable slot, and the other three slots are left
        // empty with 0.
        text.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.arrowdown,0);
        text.setText(questions[i]);
        text.setTextColor(viewGroup.getResources().getColor(R.color.colorSecurityQuestion));
        return text;
    }
}
