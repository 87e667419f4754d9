package com.fendano.Unknown.views;

/**
 * The user's notifications.
 */
public class FragmentNotification extends NonCartFragment {
}
