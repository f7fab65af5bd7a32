package com.ralravo.picthink.stub;

/**
 * The API stand-in's sign-in, the mall address and version info (issue 4).
 */
class MainApi {

    static void register(final ApiServer api) {
    }
}
