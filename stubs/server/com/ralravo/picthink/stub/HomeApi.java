package com.ralravo.picthink.stub;

/**
 * The API stand-in's banners, billboard firsts, the recommend feed and likes (issue 5).
 */
class HomeApi {

    static void register(final ApiServer api) {
    }
}
