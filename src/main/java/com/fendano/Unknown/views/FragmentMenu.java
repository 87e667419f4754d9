package com.fendano.Unknown.views;

/**
 * The account menu; also runs the auto-logout (argument AutoLogout=Yes).
 */
public class FragmentMenu extends NonCartFragment {
}
