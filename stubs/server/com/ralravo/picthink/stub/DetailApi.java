package com.ralravo.picthink.stub;

/**
 * The API stand-in's detail screens: posts, comments, collect, reports, votes, supports with sauce, rankings (issue 8).
 */
class DetailApi {

    static void register(final ApiServer api) {
    }
}
