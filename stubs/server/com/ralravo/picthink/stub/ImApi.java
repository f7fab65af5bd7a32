package com.ralravo.picthink.stub;

/**
 * The API stand-in's system messages of the IM screens (issue 12).
 */
class ImApi {

    static void register(final ApiServer api) {
    }
}
