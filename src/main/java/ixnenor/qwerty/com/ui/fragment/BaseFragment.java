package ixnenor.qwerty.com.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The support-library fragment that the app's pages extend.
 */
public class BaseFragment extends Fragment {
}
