package com.ralravo.picthink.stub;

/**
 * The API stand-in's the Find tab: banners, star and support squares, live rooms (issue 6).
 */
class FindApi {

    static void register(final ApiServer api) {
    }
}
