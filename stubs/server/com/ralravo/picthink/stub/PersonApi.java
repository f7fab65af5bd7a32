package com.ralravo.picthink.stub;

/**
 * The API stand-in's the personal centre: own posts and supports, collections, attention, fans, user homes, profile, identification (issue 9).
 */
class PersonApi {

    static void register(final ApiServer api) {
    }
}
