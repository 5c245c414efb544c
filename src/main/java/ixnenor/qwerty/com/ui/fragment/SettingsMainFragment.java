/*
 * Main settings screen: binds its layout and reacts to the back control and the data row. Back
 * pops the fragment back stack. The data row swaps SettingsDataFragment into the main_fragment
 * container. The two switch handlers, the shortcut handler and the about handler have empty
 * bodies, so those controls change nothing here.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import help.qwerty.com.R;

public class SettingsMainFragment extends BaseFragment {

    @BindView(R.id.sw_junk)
    protected Switch mSwitchJunk;
    @BindView(R.id.sw_boost)
    protected Switch mSwitchBoost;
    @BindView(R.id.img_add_shortcut)
    protected ImageView mBtnAddShortcut;

    /**
     * The arguments bundle is empty; the factory only creates the fragment and attaches it.
     */
    public static SettingsMainFragment newInstance() {
        Bundle args = new Bundle();
        SettingsMainFragment fragment = new SettingsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_main, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.back)
    protected void backClicked() {
        getFragmentManager().popBackStack();
    }

    /**
     * Runs on every checked change, including changes made from code with setChecked, but its body
     * is empty.
     */
    @OnCheckedChanged(R.id.sw_junk)
    protected void junkSwitch() {

    }

    @OnCheckedChanged(R.id.sw_boost)
    protected void boostSwitch() {

    }

    @OnClick(R.id.img_add_shortcut)
    protected void addShortCut() {

    }

    @OnClick(R.id.ll_data)
    protected void openDataSettings() {
        // Uses replace together with addToBackStack, so a later popBackStack, such as the back
        // control on the data screen, brings this screen back. The hosting activity must contain a
        // main_fragment container.
        getFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, SettingsDataFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.tv_about_title)
    protected void aboutClicked() {

    }
}
