/*
 * Shows the user's stored age and gender from PreferenceUtils and lets the user clear each one.
 * onCreateView binds the views and then runs init, which hides the row of any empty value and then
 * calls checkDividerNeeded. edit switches every row between showing its value and showing its
 * delete button. delete clears one preference, hides that row and calls checkDividerNeeded again.
 * The divider shows only while both rows are visible, and the empty text appears once both are
 * gone.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import ixnenor.qwerty.com.util.PreferenceUtils;

public class SettingsDataFragment extends BaseFragment {

    @BindView(R.id.tv_age)
    protected TextView tvAge;
    @BindView(R.id.tv_gender)
    protected TextView tvGender;
    @BindView(R.id.btn_delete_age)
    protected ImageView btnDeleteAge;
    @BindView(R.id.btn_delete_gender)
    protected ImageView btnDeleteGender;
    @BindView(R.id.ll_age)
    protected RelativeLayout llAge;
    @BindView(R.id.ll_gender)
    protected RelativeLayout llGender;
    @BindView(R.id.divider)
    protected View divider;
    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;

    /**
     * Records which look edit applied last. It starts false, so the first tap on edit shows the
     * delete buttons.
     */
    private boolean editMode = false;

    /**
     * The arguments bundle is empty; the factory only creates the fragment and attaches it.
     */
    public static SettingsDataFragment newInstance() {
        Bundle args = new Bundle();
        SettingsDataFragment fragment = new SettingsDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_data, container, false);
        ButterKnife.bind(this, view);

        // init has to run after ButterKnife.bind, because it reads and hides the bound rows.
        init();

        return view;
    }

    private void init() {
        String age = PreferenceUtils.getUsersAge(getContext());
        String gender = PreferenceUtils.getUsersGender(getContext());
        // An empty stored string counts as no value, so the whole row is hidden instead of showing
        // blank text.
        if (age.isEmpty()) {
            llAge.setVisibility(View.GONE);
        } else {
            tvAge.setText(age);
        }
        if (gender.isEmpty()) {
            llGender.setVisibility(View.GONE);
        } else {
            tvGender.setText(gender);
        }
        checkDividerNeeded();
    }

    private void checkDividerNeeded() {
        // Both rows must be VISIBLE for the divider to show. Example: with age set and gender
        // empty, llGender is GONE, so the divider is GONE.
        if (llAge.getVisibility() == View.VISIBLE & llGender.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // This covers a screen with no stored values, or one where both values were deleted, as
        // seen from delete.
        if (llAge.getVisibility() == View.GONE & llGender.getVisibility() == View.GONE) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back)
    protected void back() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.edit)
    protected void edit() {
        // Only the text and button inside each row change here; a row that init or delete hid
        // stays hidden in both looks.
        if (!editMode) {
            tvAge.setVisibility(View.GONE);
            tvGender.setVisibility(View.GONE);
            btnDeleteAge.setVisibility(View.VISIBLE);
            btnDeleteGender.setVisibility(View.VISIBLE);
            editMode = true;
        } else {
            tvAge.setVisibility(View.VISIBLE);
            tvGender.setVisibility(View.VISIBLE);
            btnDeleteAge.setVisibility(View.GONE);
            btnDeleteGender.setVisibility(View.GONE);
            editMode = false;
        }
    }

    /**
     * Both delete buttons lead here, and the id of the clicked view picks which value to clear.
     * Storing "" writes the same empty value that init treats as absent, so the row also stays
     * hidden the next time the screen opens.
     */
    @OnClick({R.id.btn_delete_age, R.id.btn_delete_gender})
    protected void delete(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_age:
                PreferenceUtils.setUsersAge(getContext(), "");
                llAge.setVisibility(View.GONE);
                break;
            case R.id.btn_delete_gender:
                PreferenceUtils.setUsersGender(getContext(), "");
                llGender.setVisibility(View.GONE);
                break;
        }
        // A row was just hidden, so the divider and empty text are worked out again from the new
        // visibilities.
        checkDividerNeeded();
    }
}
