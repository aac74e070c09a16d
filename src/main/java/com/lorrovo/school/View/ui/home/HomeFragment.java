package com.lorrovo.school.View.ui.home;

import androidx.fragment.app.Fragment;

/**
 * The drawer's home page. BaseActivity's fragment chooser returns it; it shows nothing of its own.
 */
public class HomeFragment extends Fragment {
}
