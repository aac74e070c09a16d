package com.lorrovo.school.View.ui.gallery;

import androidx.fragment.app.Fragment;

/**
 * The drawer's fifth page. BaseActivity's fragment chooser returns it; it shows nothing of its own.
 */
public class GalleryFragment extends Fragment {
}
