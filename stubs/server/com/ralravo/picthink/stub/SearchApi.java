package com.ralravo.picthink.stub;

/**
 * The API stand-in's search, rankings, all supports, live rooms, publishing (issue 11).
 */
class SearchApi {

    static void register(final ApiServer api) {
    }
}
