package com.ralravo.picthink.business.person.listener;

/**
 * Listener handed to the image option rows of a vote; the rows call none of its members.
 */
public interface VoteOptionListener {
}
