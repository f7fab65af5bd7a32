package com.ralravo.picthink.business.person.listener;

/**
 * Taps on a vote option's check box: onSelect when it was not chosen, onUnselect when it was.
 */
public interface OptionClickListener {

    void onSelect(int position);

    void onUnselect(int position);
}
