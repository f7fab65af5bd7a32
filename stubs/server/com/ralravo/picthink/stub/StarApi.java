package com.ralravo.picthink.stub;

/**
 * The API stand-in's stars: followed and all stars, star details, follow, clock-in/out, billboard, IM groups (issue 7).
 */
class StarApi {

    static void register(final ApiServer api) {
    }
}
